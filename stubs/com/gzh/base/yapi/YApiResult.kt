// Stand-in for the gzh ad/analytics SDK (com.gzh.base): one answer of its backend.
package com.gzh.base.yapi

/** code: the answer's code (200 is success), data: its payload, null when there is none. */
class YApiResult(val code: Int, val data: Any?)
