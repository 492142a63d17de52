package com.talleto.wifi.heart.partner.vm

import app.vm.launch.LaunchUiCoroutine
import com.talleto.wifi.heart.partner.bean.UpdateRequest
import com.talleto.wifi.heart.partner.bean.base.ResultData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The settings screen's update check: asks the backend for [request] through the view model's
 * repository and, on success, posts the UpdateBean to updateResult. A failed request posts nothing.
 */
class UpdateCheck(private val viewModel: MainViewModel, private val request: UpdateRequest) {

    fun launchIn(scope: CoroutineScope): Job = scope.launch {
        LaunchUiCoroutine {
            val result = viewModel.mainRepository.getUpdate(request)
            if (result is ResultData.Success) {
                viewModel.updateResult.value = result.data
            }
        }(this)
    }
}
