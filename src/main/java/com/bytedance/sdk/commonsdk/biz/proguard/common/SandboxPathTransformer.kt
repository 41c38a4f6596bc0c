/*
 * Answers the picker's URI-to-file request by copying srcPath into the app's sandbox with
 * SandboxTransformUtils and passing the copy's path back, keyed by srcPath. The callback runs on
 * the caller's thread before this method returns.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.common

import android.content.Context
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils

/**
 * 相册选择器的沙盒转换引擎: 把选中的媒体复制到应用沙盒, 返回沙盒路径
 */
class SandboxPathTransformer : UriToFileTransformEngine {

    override fun onUriToFileAsyncTransform(context: Context, srcPath: String?, mineType: String?, call: OnKeyValueResultCallbackListener?) {
        call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
    }
}
