package shared.speedtest.net.core.module.data.info;

/** What one speed-test run measured: ping (ms, -1 when it failed), final and highest rate (bytes/s). */
public final class SpeedInfo {
    private long nds;
    private long downSpeed;
    private long maxSpeed;

    public void setNds(long nds) {
        this.nds = nds;
    }

    public void setDownSpeed(long downSpeed) {
        this.downSpeed = downSpeed;
    }

    public long getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(long maxSpeed) {
        this.maxSpeed = maxSpeed;
    }
}
