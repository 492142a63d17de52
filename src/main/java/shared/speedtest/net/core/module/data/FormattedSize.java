package shared.speedtest.net.core.module.data;

/** A size already scaled to the unit it is shown in (KB/s on the speed screen). */
public final class FormattedSize {
    public final double value;

    public FormattedSize(double value) {
        this.value = value;
    }
}
