package app.startup

/** Receives the IP-region answer of [StartupManager.checkIpRegion]. */
interface IpRegionCallback {
    fun onRegion(isRegion: Boolean)
}
