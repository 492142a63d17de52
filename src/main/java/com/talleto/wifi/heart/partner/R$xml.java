/*
 * Lists nine int IDs for XML resources, with type byte 0x11 and indexes 0 to 8 in alphabetical
 * order; code passes them to lookups such as Resources.getXml to read the file.
 */
package com.talleto.wifi.heart.partner;

public final class R$xml {
    public static final int network_security_config = 0x7f110000;
    public static final int standalone_badge = 0x7f110001;
    public static final int standalone_badge_gravity_bottom_end = 0x7f110002;
    public static final int standalone_badge_gravity_bottom_start = 0x7f110003;
    public static final int standalone_badge_gravity_top_start = 0x7f110004;
    public static final int standalone_badge_offset = 0x7f110005;
    public static final int util_code_provider_paths = 0x7f110006;
    public static final int widget_layout = 0x7f110007;
    public static final int yb_osw = 0x7f110008;

    private R$xml() {
    }
}
