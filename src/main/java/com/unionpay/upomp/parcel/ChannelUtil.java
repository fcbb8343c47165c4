/*
 * Reads the "channel" key from channel.properties on the class path. It gives "unknown" when the
 * key is absent and null when loading throws an IOException.
 */
package com.unionpay.upomp.parcel;

import com.priribex.PriribexActivity;

import java.io.IOException;
import java.util.Properties;

/**
 * 求渠道
 */
public class ChannelUtil {

    public static String getChannel() {

        Properties p = new Properties();

        String value = null;
        try {
            p.load(PriribexActivity.class.getResourceAsStream("/assets/channel.properties"));
            value = p.getProperty("channel", "unknown");
        } catch (IOException e) {
            Logger.logError(ChannelUtil.class.getSimpleName(), e);
        }
        return value;
    }

}
