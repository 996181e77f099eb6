/*
 * Holds six device identifier strings as a serializable value object whose equality and hash cover
 * all six fields. Fields are set only through the setters, with no checks, so any of them may be
 * null. equals, hashCode and toString all accept null as a valid field value.
 */
package com.xm.ark.adcore.core;

import androidx.annotation.Keep;

import com.xmiles.step_xmiles.StringDecoder;

import java.io.Serializable;

@Keep
public class MdidInfo implements Serializable {
    private String udid;
    private String oaid;
    private String vaid;
    private String aaid;
    private String deviceid;
    private String cdid;

    /**
     * Returns true for any MdidInfo, including subclasses; a subclass may override it to narrow
     * equality.
     */
    protected boolean canEqual(Object other) {
        return other instanceof MdidInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MdidInfo)) return false;
        final MdidInfo other = (MdidInfo) o;
        // Asking the other object rather than this one keeps equals symmetric when one side is a
        // subclass that overrides canEqual.
        if (!other.canEqual(this)) return false;
        final Object this$udid = this.getUdid();
        final Object other$udid = other.getUdid();
        // Null-safe comparison: two nulls match, a null and a non-null do not, otherwise
        // String.equals decides; the same pattern repeats for each later field and stops at the
        // first mismatch.
        if (this$udid == null ? other$udid != null : !this$udid.equals(other$udid)) return false;
        final Object this$oaid = this.getOaid();
        final Object other$oaid = other.getOaid();
        if (this$oaid == null ? other$oaid != null : !this$oaid.equals(other$oaid)) return false;
        final Object this$vaid = this.getVaid();
        final Object other$vaid = other.getVaid();
        if (this$vaid == null ? other$vaid != null : !this$vaid.equals(other$vaid)) return false;
        final Object this$aaid = this.getAaid();
        final Object other$aaid = other.getAaid();
        if (this$aaid == null ? other$aaid != null : !this$aaid.equals(other$aaid)) return false;
        final Object this$deviceid = this.getDeviceid();
        final Object other$deviceid = other.getDeviceid();
        if (this$deviceid == null ? other$deviceid != null : !this$deviceid.equals(other$deviceid))
            return false;
        final Object this$cdid = this.getCdid();
        final Object other$cdid = other.getCdid();
        if (this$cdid == null ? other$cdid != null : !this$cdid.equals(other$cdid)) return false;
        return true;
    }

    public String getAaid() {
        return this.aaid;
    }

    public String getCdid() {
        return this.cdid;
    }

    public String getDeviceid() {
        return this.deviceid;
    }

    public String getOaid() {
        return this.oaid;
    }

    public String getUdid() {
        return this.udid;
    }

    public String getVaid() {
        return this.vaid;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in order, multiplies by 59 and adds the field's hash, or
        // 43 for null. With every field null the running value goes 1, 102, 6061, 357642, and int
        // overflow in later steps simply wraps.
        final int PRIME = 59;
        int result = 1;
        final Object $udid = this.getUdid();
        result = result * PRIME + ($udid == null ? 43 : $udid.hashCode());
        final Object $oaid = this.getOaid();
        result = result * PRIME + ($oaid == null ? 43 : $oaid.hashCode());
        final Object $vaid = this.getVaid();
        result = result * PRIME + ($vaid == null ? 43 : $vaid.hashCode());
        final Object $aaid = this.getAaid();
        result = result * PRIME + ($aaid == null ? 43 : $aaid.hashCode());
        final Object $deviceid = this.getDeviceid();
        result = result * PRIME + ($deviceid == null ? 43 : $deviceid.hashCode());
        final Object $cdid = this.getCdid();
        result = result * PRIME + ($cdid == null ? 43 : $cdid.hashCode());
        return result;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setCdid(String cdid) {
        this.cdid = cdid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setVaid(String vaid) {
        this.vaid = vaid;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text "null", so a missing identifier
        // never makes this throw.
        return StringDecoder.decode("") + this.getUdid() + StringDecoder.decode("")
                + this.getOaid() + StringDecoder.decode("") + this.getVaid()
                + StringDecoder.decode("") + this.getAaid() + StringDecoder.decode("")
                + this.getDeviceid() + StringDecoder.decode("") + this.getCdid()
                + StringDecoder.decode("");
    }
}
