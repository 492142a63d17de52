/*
 * Mutable holder for one record's position, id, type, remark, channel, app id, size, source, app
 * source, deleted flag and extra text. Every method is a plain getter or setter, with no checks or
 * conversion. Accessors use an "Av" prefix while the fields use "adv", so setAvType writes
 * advType. String fields read back as null until set, except advPosition and advId, which start
 * empty.
 */
package com.talleto.wifi.heart.partner.bean;

public class ABean {

    private int id;
    private int advPositionId;
    private String advType;
    private String advRemark;
    private String advPosition = "";//广告位置
    private String advId = "";//广告Id
    /**
     * Starts at -1 rather than Java's default 0, so an instance never passed to setAvTypeId reads
     * back -1; extAdvTypeId below follows the same rule for getExtAvTypeId.
     */
    private int advTypeId = -1;//广告类型
    private int extAdvTypeId = -1;
    private String advChannel;
    private String advAppId;
    private String advSize;
    private String advSource;

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    private String appSource;
    /**
     * Declared after its getter and setter, which Java allows; it reads 0 until setDeleted is
     * called.
     */
    private int deleted;
    private String ext;

    public void setId(int id) {
        this.id = id;
    }

    public void setAvPositionId(int advPositionId) {
        this.advPositionId = advPositionId;
    }

    public void setAvType(String advType) {
        this.advType = advType;
    }

    /**
     * The remark written here is read back through getRemark; there is no getAvRemark, so callers
     * must use the two differing names as a pair.
     */
    public void setAvRemark(String advRemark) {
        this.advRemark = advRemark;
    }

    public void setAvChannel(String advChannel) {
        this.advChannel = advChannel;
    }

    public void setAvAppId(String advAppId) {
        this.advAppId = advAppId;
    }

    public void setAvSize(String advSize) {
        this.advSize = advSize;
    }

    public void setAvSource(String avSource) {
        this.advSource = avSource;
    }

    public void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public int getId() {
        return id;
    }

    public String getAvChannel() {
        return advChannel;
    }

    public String getAvAppId() {
        return advAppId;
    }

    public String getAvSize() {
        return advSize;
    }

    public String getAvSource() {
        return advSource;
    }

    public String getAppSource() {
        return appSource;
    }

    public String getExt() {
        return ext;
    }

    public int getAvPositionId() {
        return advPositionId;
    }

    public String getAvType() {
        return advType;
    }

    public int getAvTypeId() {
        return advTypeId;
    }

    public void setAvTypeId(int advTypeId) {
        this.advTypeId = advTypeId;
    }

    public String getAvPosition() {
        return advPosition;
    }

    public void setAvPosition(String advPosition) {
        this.advPosition = advPosition;
    }

    public String getAvId() {
        return advId;
    }

    public void setAvId(String advId) {
        this.advId = advId;
    }

    public String getRemark() {
        return advRemark;
    }

    public int getExtAvTypeId() {
        return extAdvTypeId;
    }

    public void setExtAvTypeId(int extAdvTypeId) {
        this.extAdvTypeId = extAdvTypeId;
    }
}
