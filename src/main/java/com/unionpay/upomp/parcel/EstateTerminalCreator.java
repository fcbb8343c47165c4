/*
 * Rebuilds one CmdGetEstateTerminals.EstateTerminal from a Parcel: a string id followed by two
 * doubles.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetEstateTerminals;

public final class EstateTerminalCreator implements Parcelable.Creator<CmdGetEstateTerminals.EstateTerminal>{

	@Override
	public CmdGetEstateTerminals.EstateTerminal createFromParcel(Parcel source) {
		return readTerminal(source);
	}

	@Override
	public CmdGetEstateTerminals.EstateTerminal[] newArray(int size) {
		return newTerminalArray(size);
	}

	/**
	 * Reads terminalId, then latitude, then longitude. A writer that swapped the two doubles would
	 * silently swap the coordinates, since both have the same type and size.
	 */
	public CmdGetEstateTerminals.EstateTerminal readTerminal(Parcel parcel) {
		final CmdGetEstateTerminals.EstateTerminal terminal = new CmdGetEstateTerminals.EstateTerminal();
		CmdGetEstateTerminals.EstateTerminal.assignTerminalId(terminal, parcel.readString());
		CmdGetEstateTerminals.EstateTerminal.assignLatitude(terminal, parcel.readDouble());
		CmdGetEstateTerminals.EstateTerminal.assignLongitude(terminal, parcel.readDouble());
		return terminal;
	}	

	/**
	 * Elements start as null for the caller to fill.
	 */
	public CmdGetEstateTerminals.EstateTerminal[] newTerminalArray(int size) {
		return new CmdGetEstateTerminals.EstateTerminal[size];
	}
}
