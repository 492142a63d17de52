// Stand-in for the gzh ad/analytics SDK (com.gzh.base): the switch config, read by Gson.
package com.gzh.base.mode

import com.google.gson.JsonArray

/** The ad positions the config switches, kept as the JSON the server or the bundled default gives. */
class YLuckRelevantEntry(val position_detail_list: JsonArray? = null)
