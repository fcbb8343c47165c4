/*
 * Maps a method name string to a new command bound to the given listener, for use through the
 * ApiCommand interface. The name is checked against a fixed chain of exact, case-sensitive string
 * tests, and the first match builds its command. No state is kept, so every call returns a fresh
 * instance. A null name, or one not in the chain, yields null instead of an exception.
 */
package com.unionpay.upomp.parcel;

import com.priribex.cmd.CmdAlterPassword;
import com.priribex.cmd.CmdAppraise;
import com.priribex.cmd.CmdCheckAutoLogin;
import com.priribex.cmd.CmdCheckVersion;
import com.priribex.cmd.CmdDelFavCoupon;
import com.priribex.cmd.CmdFavCoupon;
import com.priribex.cmd.CmdGetAroundEstateCoupons;
import com.priribex.cmd.CmdGetAroundEstates;
import com.priribex.cmd.CmdGetAroundStoreSignInData;
import com.priribex.cmd.CmdGetAroundStoreSignInEstate;
import com.priribex.cmd.CmdGetAroundStores;
import com.priribex.cmd.CmdGetAroundStoresEstate;
import com.priribex.cmd.CmdGetAroundTerminalGroups;
import com.priribex.cmd.CmdGetAroundTerminals;
import com.priribex.cmd.CmdGetBizcardSignIn;
import com.priribex.cmd.CmdGetCities;
import com.priribex.cmd.CmdGetClueSearch;
import com.priribex.cmd.CmdGetCouponAdPositions;
import com.priribex.cmd.CmdGetCoupons;
import com.priribex.cmd.CmdGetDistrict;
import com.priribex.cmd.CmdGetEmporium;
import com.priribex.cmd.CmdGetEstateTerminalGroups;
import com.priribex.cmd.CmdGetEstateTerminals;
import com.priribex.cmd.CmdGetFavCoupons;
import com.priribex.cmd.CmdGetGrouponCategory;
import com.priribex.cmd.CmdGetGroupons;
import com.priribex.cmd.CmdGetHD;
import com.priribex.cmd.CmdGetHotCities;
import com.priribex.cmd.CmdGetOffset;
import com.priribex.cmd.CmdGetParentCategory;
import com.priribex.cmd.CmdGetPlace;
import com.priribex.cmd.CmdGetPrintedStoreSignInData;
import com.priribex.cmd.CmdGetProvinceCity;
import com.priribex.cmd.CmdGetRecommandEstates;
import com.priribex.cmd.CmdGetRecommendBizcards;
import com.priribex.cmd.CmdGetSecondCategory;
import com.priribex.cmd.CmdGetShowCoupons;
import com.priribex.cmd.CmdGetSignInData;
import com.priribex.cmd.CmdGetSigninAdPositions;
import com.priribex.cmd.CmdGetStoreDetail;
import com.priribex.cmd.CmdGetStoreSignInData;
import com.priribex.cmd.CmdGetTerminalStoreSignInData;
import com.priribex.cmd.CmdGetUnionpaySigndata;
import com.priribex.cmd.CmdGetUserSignInData;
import com.priribex.cmd.CmdLogout;
import com.priribex.cmd.CmdSaveNextUrl;
import com.priribex.cmd.CmdSearch;
import com.priribex.cmd.CmdSignInPrize;
import com.priribex.cmd.CmdStatStoreSignInData;
import com.priribex.cmd.CmdSuggest;

/**
 * The class has no fields, so calls do not affect each other.
 */
public class CommandFactory {
	/**
	 * Returns a new ApiCommand for method, or null. Each key string is tested once, so branch
	 * order only changes how many comparisons run: a late key such as GET_UNIONPAY_SIGNDATA is
	 * reached only after every earlier test fails.
	 */
	public static ApiCommand createCommand(String method, ResultListener listener) {
		ApiCommand command = null;

		// A null method skips the whole chain and falls through to return null, so no
		// NullPointerException is thrown here.
		if (method != null) {
			// equals is exact: "init" or "INIT " match nothing, and the call returns null.
			if (method.equals("INIT")) {
				// InitCommand is neither imported nor qualified, so it comes from this package,
				// unlike the other commands.
				command = new InitCommand(listener);
			} else if (method.equals("GET_COUPON_AD_POSITIONS")) {
				command = new CmdGetCouponAdPositions(listener);
			} else if (method.equals("GET_PARENT_CATEGORY")) {
				command = new CmdGetParentCategory(listener);
			} else if (method.equals("GET_AROUND_STORES")) {
				// Matching uses the whole string, so GET_AROUND_STORES_ESTATE does not stop here;
				// it fails this test and is matched further down.
				command = new CmdGetAroundStores(listener);
			} else if (method.equals("GET_STORE_SIGNIN_DATA")) {
				command = new CmdGetStoreSignInData(listener);
			} else if (method.equals("GET_DISTRICT")) {
				command = new CmdGetDistrict(listener);
			} else if (method.equals("GET_EMPORIUM")) {
				command = new CmdGetEmporium(listener);
			} else if (method.equals("SEARCH")) {
				command = new CmdSearch(listener);
			} else if (method.equals("CHECK_AUTO_LOGIN")) {
				command = new CmdCheckAutoLogin(listener);
			} else if (method.equals("LOGOUT")) {
				command = new CmdLogout(listener);
			} else if (method.equals("GET_CITIES")) {
				command = new CmdGetCities(listener);
			} else if (method.equals("GET_USER_SIGNIN_DATA")) {
				command = new CmdGetUserSignInData(listener);
			} else if (method.equals("GET_STORE_DETAIL")) {
				command = new CmdGetStoreDetail(listener);
			} else if (method.equals("STAT_STORE_SIGNIN_DATA")) {
				command = new CmdStatStoreSignInData(listener);
			} else if (method.equals("GET_AROUND_STORE_SIGNIN_DATA")) {
				// GET_AROUND_STORE_SIGNIN_DATA uses STORE here, while
				// GET_AROUND_STORES_SIGNIN_ESTATE below uses STORES. Each must be sent exactly as
				// spelled.
				command = new CmdGetAroundStoreSignInData(listener);
			} else if (method.equals("SUGGEST")) {
				command = new CmdSuggest(listener);
			} else if (method.equals("CHECK_VERSION")) {
				command = new CmdCheckVersion(listener);
			} else if (method.equals("ALTER_PASSWORD")) {
				command = new CmdAlterPassword(listener);
			} else if (method.equals("SAVE_NEXT_URL")) {
				command = new CmdSaveNextUrl(listener);
			} else if (method.equals("GET_COUPONS")) {
				command = new CmdGetCoupons(listener);
			} else if (method.equals("GET_SECOND_CATEGORY")) {
				command = new CmdGetSecondCategory(listener);
			} else if (method.equals("GET_PLACE")) {
				command = new CmdGetPlace(listener);
			} else if (method.equals("GET_PRINTED_STORE_SIGNIN_DATA")) {
				command = new CmdGetPrintedStoreSignInData(listener);
			} else if (method.equals("GET_TERMINAL_STORE_SIGNIN_DATA")) {
				command = new CmdGetTerminalStoreSignInData(listener);
			} else if (method.equals("GET_CLUE_SEARCH")) {
				command = new CmdGetClueSearch(listener);
			} else if (method.equals("GET_AROUND_ESTATES_COUPONS")) {
				// The key uses ESTATES while the class name uses Estate. Callers must send the key
				// as written, not derive it from the class.
				command = new CmdGetAroundEstateCoupons(listener);
			} else if (method.equals("GET_RECOMMAND_ESTATES")) {
				command = new CmdGetRecommandEstates(listener);
			} else if (method.equals("GET_AROUND_STORES_ESTATE")) {
				command = new CmdGetAroundStoresEstate(listener);
			} else if (method.equals("GET_FAV_COUPONS")) {
				command = new CmdGetFavCoupons(listener);
			} else if (method.equals("FAV_COUPON")) {
				// GET_FAV_COUPONS, FAV_COUPON and DEL_FAV_COUPON are three separate keys, and each
				// builds a different command.
				command = new CmdFavCoupon(listener);
			} else if (method.equals("DEL_FAV_COUPON")) {
				command = new CmdDelFavCoupon(listener);
			} else if (method.equals("GET_SIGNIN_AD_POSITIONS")) {
				command = new CmdGetSigninAdPositions(listener);
			} else if (method.equals("GET_HD")) {
				// As in every branch, the listener goes straight to the constructor as received,
				// including when it is null.
				command = new CmdGetHD(listener);
			} else if (method.equals("GET_AROUND_ESTATES")) {
				command = new CmdGetAroundEstates(listener);
			} else if (method.equals("GET_AROUND_STORES_SIGNIN_ESTATE")) {
				command = new CmdGetAroundStoreSignInEstate(listener);
			} else if (method.equals("GET_SIGNIN_DATA")) {
				command = new CmdGetSignInData(listener);
			} else if (method.equals("SIGNIN_PRIZE")) {
				command = new CmdSignInPrize(listener);
			} else if (method.equals("GET_BIZCARD_SIGNIN")) {
				command = new CmdGetBizcardSignIn(listener);
			} else if (method.equals("APPRAISE")) {
				command = new CmdAppraise(listener);
			} else if (method.equals("GET_SHOW_COUPONS")) {
				command = new CmdGetShowCoupons(listener);
			} else if (method.equals("GET_AROUND_TERMINALS")) {
				command = new CmdGetAroundTerminals(listener);
			} else if (method.equals("GET_AROUND_TERMINAL_GROUPS")) {
				command = new CmdGetAroundTerminalGroups(listener);
			} else if (method.equals("GET_ESTATE_TERMINALS")) {
				command = new CmdGetEstateTerminals(listener);
			} else if (method.equals("GET_ESTATE_TERMINAL_GROUPS")) {
				command = new CmdGetEstateTerminalGroups(listener);
			} else if (method.equals("GET_RECOMMAND_BIZCARDS")) {
				// The key is spelled RECOMMAND while the class is spelled Recommend, so sending
				// GET_RECOMMEND_BIZCARDS returns null.
				command = new CmdGetRecommendBizcards(listener);
			} else if (method.equals("GET_OFFSET")) {
				command = new CmdGetOffset(listener);
			} else if (method.equals("GET_PROVINCE_CITY")) {
				command = new CmdGetProvinceCity(listener);
			} else if (method.equals("GET_HOT_CITIES")) {
				command = new CmdGetHotCities(listener);
			} else if (method.equals("GET_GROUPONS")) {
				command = new CmdGetGroupons(listener);
			} else if (method.equals("GET_GROUPON_CATEGORY")) {
				command = new CmdGetGrouponCategory(listener);
			} else if (method.equals("GET_UNIONPAY_SIGNDATA")) {
				// A new command needs another else-if plus an import. A key equal to an earlier
				// one would never be reached, because the first match wins.
				command = new CmdGetUnionpaySigndata(listener);
			}
		}
		// Null here means no command was built, either from a null method or an unrecognised one,
		// so callers need to check before use.
		return command;
	}
}
