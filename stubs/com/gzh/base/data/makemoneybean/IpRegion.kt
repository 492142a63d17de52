// Stand-in for the gzh ad/analytics SDK (com.gzh.base): the IP-region answer, read by Gson.
package com.gzh.base.data.makemoneybean

/** flag: the device is in the region; ts: the server's time stamp. */
class IpRegion(val flag: Boolean = false, val ts: Long = 0)
