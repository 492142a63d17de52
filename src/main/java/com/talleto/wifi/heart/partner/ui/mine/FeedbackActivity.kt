package com.talleto.wifi.heart.partner.ui.mine

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.talleto.wifi.heart.partner.R
import com.talleto.wifi.heart.partner.api.ApiConstantsKt
import com.talleto.wifi.heart.partner.api.RetrofitClient
import com.talleto.wifi.heart.partner.bean.FeedbackBean
import com.talleto.wifi.heart.partner.bean.base.ResultData
import com.talleto.wifi.heart.partner.ui.base.BaseActivity
import com.talleto.wifi.heart.partner.util.StatusBarUtil
import com.talleto.wifi.heart.partner.util.safeApiCall
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import lib.base.util.tools.ToastUtil

/**
 * Settings → feedback: the content (required) and a contact go to ApiService.getFeedResult, and
 * the backend's answer is shown as a toast. A successful submit closes the screen.
 */
class FeedbackActivity : BaseActivity() {
    private val scope = MainScope()

    override fun setLayoutId(): Int = R.layout.activity_feedback

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_top))
        StatusBarUtil.darkMode(this)
        findViewById<TextView>(R.id.tv_title).text = "意见反馈"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_submit).setOnClickListener { submit() }
    }

    override fun initData() {
    }

    private fun submit() {
        val content = findViewById<EditText>(R.id.et_content).text.toString().trim()
        if (content.isEmpty()) {
            ToastUtil.showToast("请输入反馈内容", 0)
            return
        }
        val feedback = FeedbackBean()
        feedback.appSource = "cnwf"
        feedback.appVersion = AppUtils.getAppVersionName()
        feedback.content = content
        feedback.contactInformation = findViewById<EditText>(R.id.et_contact).text.toString().trim()
        scope.launch {
            val result = safeApiCall { ResultData.Success(RetrofitClient(ApiConstantsKt.NEW_URL).service.getFeedResult(feedback)) }
            if (result is ResultData.Success && result.data.code == 200) {
                val answer: String? = result.data.data
                ToastUtil.showToast(if (answer.isNullOrEmpty()) result.data.message else answer, 0)
                finish()
            } else if (result is ResultData.Success) {
                ToastUtil.showToast(result.data.message, 0)
            } else {
                ToastUtil.showToast("提交失败，请检查网络后重试", 0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
}
