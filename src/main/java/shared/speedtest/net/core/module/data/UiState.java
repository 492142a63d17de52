package shared.speedtest.net.core.module.data;

/**
 * One step of a speed test: type 3 is the ping in ms, type 5 the current download rate in
 * bytes/s, type 6 the final download rate in bytes/s.
 */
public final class UiState {
    public final int type;
    public final long value;

    public UiState(int type, long value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public String toString() {
        return type + ":" + value;
    }
}
