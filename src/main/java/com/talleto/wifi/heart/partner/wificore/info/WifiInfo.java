/*
 * Carries one scanned network, with its signal, security and saved, available and connected flags,
 * from the scan to the screens and between components as a Parcelable. writeToParcel and the
 * Parcel constructor move every field in one fixed order, and CREATOR is how Android rebuilds an
 * instance from that Parcel. compareTo gives lists their display order.
 */
package com.talleto.wifi.heart.partner.wificore.info;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.os.Parcel;
import android.os.Parcelable;

import core.app.main.feature.data.model.WifiCipher;

/**
 * One network of the scanned list. The scan fills signalPercent and securityType; the screens read
 * the same two values as signalStrength and encryptionType.
 */
public class WifiInfo implements Parcelable, Comparable<WifiInfo> {
    public String ssid;
    public String bssid;
    public String remark;
    public String capabilities;
    public int signalLevel;
    public int signalPercent;
    public WifiCipher cipher;
    public int frequency;
    public int channel;
    public ScanResult scanResult;
    public String securityHint;
    /**
     * Starts non-null, so a new instance can be read before any scan sets it. The Parcel
     * constructor replaces it with whatever was written, null included.
     */
    public String securityType = "";
    public WifiConfiguration configuration;
    public boolean saved;
    public boolean available;
    public boolean connected;

    public WifiInfo() {
    }

    public int getSignalStrength() {
        return signalPercent;
    }

    public void setSignalStrength(int signalStrength) {
        signalPercent = signalStrength;
    }

    public String getEncryptionType() {
        return securityType;
    }

    public void setEncryptionType(String encryptionType) {
        securityType = encryptionType;
    }

    /**
     * The connected network comes first, then the others from the strongest signal down.
     */
    @Override
    public int compareTo(WifiInfo other) {
        // Example: this connected at 40 and other unconnected at 90 gives -1, so this still comes
        // first.
        if (connected != other.connected) {
            return connected ? -1 : 1;
        }
        // The arguments are swapped to get descending order. With this at 80 and other at 40,
        // compare(40, 80) is -1, so this comes first; equal signals give 0.
        return Integer.compare(other.signalPercent, signalPercent);
    }

    /**
     * Must read in exactly the order writeToParcel writes. Adding, removing or moving a field on
     * one side only shifts every later read.
     */
    protected WifiInfo(Parcel in) {
        ssid = in.readString();
        bssid = in.readString();
        remark = in.readString();
        capabilities = in.readString();
        signalLevel = in.readInt();
        signalPercent = in.readInt();
        String cipherName = in.readString();
        // The enum travels as its name, and a null cipher as a null string. A name with no
        // matching constant makes valueOf throw.
        cipher = cipherName == null ? null : WifiCipher.valueOf(cipherName);
        frequency = in.readInt();
        channel = in.readInt();
        scanResult = in.readParcelable(ScanResult.class.getClassLoader());
        securityHint = in.readString();
        securityType = in.readString();
        configuration = in.readParcelable(WifiConfiguration.class.getClassLoader());
        // Each boolean is one byte, and any nonzero byte reads as true.
        saved = in.readByte() != 0;
        available = in.readByte() != 0;
        connected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssid);
        dest.writeString(bssid);
        dest.writeString(remark);
        dest.writeString(capabilities);
        dest.writeInt(signalLevel);
        dest.writeInt(signalPercent);
        dest.writeString(cipher == null ? null : cipher.name());
        dest.writeInt(frequency);
        dest.writeInt(channel);
        dest.writeParcelable(scanResult, flags);
        dest.writeString(securityHint);
        dest.writeString(securityType);
        dest.writeParcelable(configuration, flags);
        dest.writeByte((byte) (saved ? 1 : 0));
        dest.writeByte((byte) (available ? 1 : 0));
        dest.writeByte((byte) (connected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WifiInfo> CREATOR = new Creator<WifiInfo>() {
        @Override
        public WifiInfo createFromParcel(Parcel in) {
            return new WifiInfo(in);
        }

        @Override
        public WifiInfo[] newArray(int size) {
            return new WifiInfo[size];
        }
    };
}
