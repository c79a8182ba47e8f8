/*
 * Puts a second-factor check in front of a protected server action, and also handles passkey
 * registration and a stored summary of the account's verification methods. startVerify stores the
 * allowed methods and the pending action. It then signs a server passkey challenge through
 * CredentialManager, validates it and resubmits the action with the signature, or opens
 * SecurityVerifyCodeActivity and passes its JSON back through the activity-result launcher.
 * PasskeyFailedDialog's retry repeats that choice, and its cancel falls back to the code screen
 * when allowed. Later callbacks read the fields that startVerify and startPasskeyChallenge set, so
 * one handler runs one flow at a time.
 */
package com.midalix.midalix.settings.security

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPasswordOption
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PublicKeyCredential
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

import com.midalix.midalix.BaseActivity
import com.midalix.midalix.R
import com.midalix.midalix.dialog.ForceDialog
import com.midalix.midalix.dialog.TwoBtnTipsDialog
import com.midalix.midalix.http.ApiCallback
import com.midalix.midalix.settings.security.passkey.OnVerifyResultListener
import com.midalix.midalix.settings.security.passkey.PasskeyFailedDialog
import com.midalix.midalix.settings.security.passkey.PasskeyTipsOnlyDialog
import com.midalix.midalix.settings.security.passkey.PasskeyUILoadingView
import unnamed.SettingsPrefs
import unnamed.ResourceUtils
import unnamed.StringUtils2

import unnamed.ApiClient

import kotlinx.coroutines.launch

import androidx.credentials.exceptions.CreateCredentialException

import org.json.JSONObject

/**
 * Must be constructed while the activity is still being created, because registerForActivityResult
 * throws once the lifecycle has reached STARTED. Several helpers cast the activity to
 * BaseActivity.
 */
class SecurityVerifyHandler(private val activity: FragmentActivity) {

    /**
     * Copied from startVerify. passkeyVerify picks the passkey route, and the other three feed the
     * boolean handed to PasskeyFailedDialog.
     */
    private var passkeyVerify = false
    private var passkeyEnabled = false
    /**
     * Either flag set to true lets the flow fall back to the code screen in launchVerifyIntent and
     * in the failure dialog's cancel.
     */
    private var smsVerify = false
    private var gaVerify = false

    /**
     * Set by startVerify or startPasskeyChallenge. launchVerifyIntent and onLoadingTimeout read
     * it, so they throw UninitializedPropertyAccessException if neither has run.
     */
    private lateinit var validate_operation: String
    /**
     * Set only by startVerify. The map is the caller's own instance, and submitPasskeyCredential
     * adds keys to it.
     */
    private lateinit var levelOneAction: String
    private lateinit var levelOneParams: HashMap<String, String?>

    /**
     * True when validate_operation appears in sensitiveOperations. It forces the code screen as a
     * fallback and always passes false to the failure dialog.
     */
    private var sensitiveOperation = false
    /**
     * Optional progress dialog from setDialog. Only submitPasskeyCredential uses it, in place of
     * the BaseActivity loading indicator.
     */
    private var dialog: Dialog? = null
    /**
     * Example: validate_operation "delete_subaccount" makes sensitiveOperation true, while any
     * other value makes it false.
     */
    private val sensitiveOperations = listOf("delete_subaccount")

    private val verifyLauncher: ActivityResultLauncher<Intent>
    /**
     * startVerify replaces it, and startPasskeyChallenge replaces it only when given a non-null
     * listener. Callbacks dereference it with !!, so it must be set before any result arrives.
     */
    private var verifyResultListener: OnVerifyResultListener? = null

    private val credentialManager: CredentialManager
    /**
     * These three dialogs are built once in init and reused by every flow on this handler.
     */
    private val noVerifyMethodTipsDialog: ForceDialog
    private val passkeyFailedDialog: PasskeyFailedDialog
    private val passkeyTipsOnlyDialog: PasskeyTipsOnlyDialog

    init {
        // The observer ties the passkey overlay to the activity lifecycle.
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(
                source: LifecycleOwner,
                event: Lifecycle.Event
            ) {
                when (event) {
                    // A pause removes the overlay, for example when another window takes focus.
                    // The 2000 ms timeout then finds nothing to hide and reports no failure.
                    Lifecycle.Event.ON_PAUSE -> {
                        hideLoadingView()
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        // Unregisters itself so the lifecycle no longer holds this handler after
                        // the activity is destroyed.
                        activity.lifecycle.removeObserver(this)
                    }
                    else -> {}
                }
            }

        })
        // The callback runs on the activity's main thread once SecurityVerifyCodeActivity returns.
        verifyLauncher =
            activity.registerForActivityResult(StartActivityForResult()) { onVerifyActivityResult(it) }
        credentialManager = CredentialManager.create(activity)
        noVerifyMethodTipsDialog = ForceDialog(activity)
        // The confirm button dismisses the tip and opens security settings.
        noVerifyMethodTipsDialog.setOnBtnSureClickedListener { onNoVerifyMethodConfirmed() }
        passkeyFailedDialog = PasskeyFailedDialog(activity)
        passkeyFailedDialog.setOnPasskeyFailedDialogEventListener(object :
            PasskeyFailedDialog.OnPasskeyFailedDialogEventListener {
            override fun onRetry() {
                // Retry reruns the same decision with the fields stored by the last startVerify
                // call.
                launchVerifyIntent()
            }

            override fun onCancel() {
                // Cancel falls back to the code screen for sensitive operations or when SMS or GA
                // is allowed. Otherwise it shows the no-method tip. Unlike launchVerifyIntent, it
                // has no passkey_bind_validate case.
                if (sensitiveOperation || smsVerify || gaVerify) {
                    verifyLauncher.launch(
                        SecurityVerifyCodeActivity.createIntent(
                            activity,
                            levelOneAction,
                            levelOneParams,
                            validate_operation,
                            sensitiveOperation
                        )
                    )
                } else {
                    showNoVerifyMethodTips()
                }
            }

        })
        passkeyTipsOnlyDialog = PasskeyTipsOnlyDialog(activity)
    }

    /**
     * Entry point for a protected action. levelOneAction and levelOneParams describe the request
     * that will finally be sent. validate_operation names the operation for the server's passkey
     * check. The listener receives success, errors and completion. All stored values stay in place
     * until the next call.
     */
    fun startVerify(
        passkeyVerify: Boolean,
        passkeyEnabled: Boolean,
        smsVerify: Boolean,
        gaVerify: Boolean,
        validate_operation: String,
        levelOneAction: String,
        levelOneParams: HashMap<String, String?>,
        listener: OnVerifyResultListener
    ) {
        this.passkeyVerify = passkeyVerify
        this.passkeyEnabled = passkeyEnabled
        this.smsVerify = smsVerify
        this.gaVerify = gaVerify
        this.validate_operation = validate_operation
        // Computed before launchVerifyIntent so the routing below can see it.
        this.sensitiveOperation = sensitiveOperations.contains(validate_operation)
        this.levelOneAction = levelOneAction
        this.levelOneParams = levelOneParams
        verifyResultListener = listener
        launchVerifyIntent()
    }

    /**
     * Registers a new passkey. requestJson holds the server's creation options. The system's
     * registration response goes to completePasskeyRegister. The coroutine runs in the activity's
     * lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    fun createPasskey(requestJson: String) {
        activity.lifecycleScope.launch {
            try {
                val request = CreatePublicKeyCredentialRequest(
                    requestJson = requestJson
                )
                val result = credentialManager.createCredential(
                    activity,
                    request
                )
                // The createCredential call is used only for public-key requests here, so the
                // result is cast straight to the public-key response type.
                val credential = result as CreatePublicKeyCredentialResponse
                completePasskeyRegister(credential.registrationResponseJson)
            } catch (e: CreateCredentialException) {
                logCreatePasskeyError(e)
                val message = e.message
                // An empty message maps to a generic error string. An exact match of the
                // excluded-credentials text maps to the passkey-exists string. Any other message
                // is shown as it is.
                val showMsg: String? = if (TextUtils.isEmpty(message)) {
                    ResourceUtils.getString(activity, R.string.securtiy_passkey_error)
                } else if ("One of the excluded credentials exists on the local device." == message) {
                    ResourceUtils.getString(activity, R.string.securtiy_passkey_error_eisting)
                } else {
                    message
                }
                passkeyTipsOnlyDialog.showTips(PasskeyTipsOnlyDialog.TYPE_REGISTER, showMsg)
            }
        }
    }

    /**
     * Pass null to go back to the BaseActivity loading indicator.
     */
    fun setDialog(dialog: Dialog?) {
        this.dialog = dialog
    }

    /**
     * Asks the "passkeymanage" endpoint for creation options and hands them to createPasskey. On
     * failure the indicator is hidden and nothing else is shown. optString returns "" when
     * "result" is missing.
     */
    fun beginRegister() {
        showBaseLoading()
        val params: HashMap<String, String?> = HashMap()
        params["sub_action"] = "begin_register"
        ApiClient.request(
            activity,
            "passkeymanage",
            params,
            object : ApiCallback {
                override fun onFailure(message: String?, code: Int) {
                    hideBaseLoading()
                }

                override fun onSuccess(resp: JSONObject) {
                    hideBaseLoading()
                    val result = resp.optString("result")
                    createPasskey(result)
                }

            })
    }

    /**
     * Runs the system sign-in with the challenge JSON. A null credential means the call failed or
     * returned a credential that is not a passkey. For "sign_in" the listener is told directly.
     * For any other operation, a signature goes to the server for validation.
     */
    private fun signWithPasskey(operation: String, requestJsonString: String) {
        val request = buildCredentialRequest(requestJsonString)
        activity.lifecycleScope.launch {
            val credential = getCredential(request)
            if ("sign_in" == operation) {
                credential?.apply {
                    verifyResultListener!!.onError(this)
                } ?: run {
                    verifyResultListener!!.onComplete()
                }
            } else {
                credential?.apply {
                    completePasskeyValidate(operation, this)
                } ?: run {
                    // The dialog flag is false for sensitive operations. Otherwise it is
                    // passkeyEnabled || (!gaVerify && !smsVerify). Example: passkeyEnabled false
                    // with smsVerify true gives false.
                    if (sensitiveOperation) {
                        passkeyFailedDialog.showDefaultError(false)
                    } else {
                        passkeyFailedDialog.showDefaultError(
                            passkeyEnabled || (!gaVerify && !smsVerify)
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows the overlay before suspending. Any exception, including the user dismissing the system
     * sheet, becomes null, so callers only need to check for null.
     */
    private suspend fun getCredential(request: GetCredentialRequest): String? {
        showLoadingView()
        return try {
            val result = credentialManager.getCredential(
                context = activity,
                request = request
            )
            handleSignIn(result)
        } catch (e: Exception) {
            Log.e("Auth", "getCredential failed with exception: " + e.message)
            null
        }
    }

    /**
     * Returns the assertion JSON for a passkey and null for any other credential type.
     */
    private fun handleSignIn(result: GetCredentialResponse): String? {
        val credential = result.credential
        return if (credential is PublicKeyCredential) {
            credential.authenticationResponseJson
        } else {
            null
        }
    }

    private fun logCreatePasskeyError(e: CreateCredentialException) {
        Log.e("Auth", "createPasskey failed with exception: " + e.message)
    }

    /**
     * Requires the activity to be a BaseActivity, or the cast throws ClassCastException.
     */
    private fun showBaseLoading() {
        (activity as BaseActivity).showLoading()
    }

    private fun hideBaseLoading() {
        (activity as BaseActivity).hideLoading()
    }

    private fun showNoVerifyMethodTips() {
        noVerifyMethodTipsDialog.showTitleAndMessage(
            ResourceUtils.getString(activity, R.string.alert_dialog_title),
            ResourceUtils.getString(activity, R.string.no_verify_method_tips)
        )
    }

    /**
     * Routing order: passkey first when passkeyVerify is true. Otherwise the code screen is used
     * when it is allowed or the operation is "passkey_bind_validate", and the no-method tip is
     * shown when neither applies. Example: passkeyVerify, smsVerify and gaVerify all false with
     * "passkey_bind_validate" opens the code screen.
     */
    private fun launchVerifyIntent() {
        if (passkeyVerify) {
            startPasskeyChallenge(validate_operation, "passkeyvalidate", null)
        } else {
            if (sensitiveOperation || smsVerify || gaVerify || "passkey_bind_validate" == validate_operation && !passkeyVerify) {
                verifyLauncher.launch(
                    SecurityVerifyCodeActivity.createIntent(
                        activity,
                        levelOneAction,
                        levelOneParams,
                        validate_operation,
                        sensitiveOperation
                    )
                )
            } else {
                showNoVerifyMethodTips()
            }
        }
    }

    /**
     * Only RESULT_OK is forwarded, so a cancelled code screen reports nothing. A successful result
     * must carry the "jsonResponse" extra, or the !! throws.
     */
    private fun onVerifyActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val responseJson = result.data!!.getStringExtra("jsonResponse")!!
            val json = JSONObject(responseJson)
            verifyResultListener!!.onSuccess(json)
        }
    }

    /**
     * Dismisses the tip before leaving so it is not left showing over the activity.
     */
    private fun onNoVerifyMethodConfirmed() {
        noVerifyMethodTipsDialog.dismiss()
        activity.startActivity(
            Intent(
                activity,
                SecuritySettingsActivity::class.java
            )
        )
    }


    /**
     * Can also be called on its own with a listener. Only the "passkeyvalidate" action sends a
     * body, naming the challenge sub-action and the operation. Any other action is posted with
     * null params. The "result" string from the reply becomes the challenge signed by
     * signWithPasskey.
     */
    fun startPasskeyChallenge(
        validate_operation: String,
        challengeAction: String,
        listener: OnVerifyResultListener?
    ) {
        this.validate_operation = validate_operation
        if (listener != null) {
            verifyResultListener = listener
        }
        val params: HashMap<String, String?>? = if ("passkeyvalidate" == challengeAction) {
            HashMap<String, String?>().apply {
                put("sub_action", "get_passkey_challenge")
                put("validate_operation", validate_operation)
            }
        } else {
            null
        }
        showBaseLoading()
        ApiClient.post(
            activity,
            challengeAction,
            params,
            object : ApiCallback {
                // A failed challenge request shows the server message, with the same flag rule as
                // a failed signature.
                override fun onFailure(message: String?, code: Int) {
                    hideBaseLoading()
                    if (sensitiveOperation) {
                        passkeyFailedDialog.showErrorMessage(false, message)
                    } else {
                        passkeyFailedDialog.showErrorMessage(
                            passkeyEnabled || (!gaVerify && !smsVerify),
                            message
                        )
                    }
                }

                override fun onSuccess(resp: JSONObject) {
                    hideBaseLoading()
                    val req = resp.optString("result")
                    signWithPasskey(validate_operation, req)
                }

            })
    }


    /**
     * Has the server check the signed assertion for the operation. On success, the same assertion
     * string is attached to the pending action by submitPasskeyCredential.
     */
    private fun completePasskeyValidate(operation: String, result: String) {
        showBaseLoading()

        val params: HashMap<String, String?> = HashMap()
        params["sub_action"] = "complete_passkey_validate"
        params["validate_operation"] = operation
        params["result"] = result

        ApiClient.post(
            activity,
            "passkeyvalidate",
            params,
            object : ApiCallback {
                override fun onFailure(message: String?, code: Int) {
                    hideBaseLoading()

                    if (sensitiveOperation) {
                        passkeyFailedDialog.showErrorMessage(false, message)
                    } else {
                        passkeyFailedDialog.showErrorMessage(
                            passkeyEnabled || (!gaVerify && !smsVerify),
                            message
                        )
                    }
                }

                override fun onSuccess(resp: JSONObject) {
                    hideBaseLoading()
                    submitPasskeyCredential(result)
                }

            })
    }

    /**
     * Sends the system registration response back to "passkeymanage". Success is reported through
     * onRegistered, and failure shows the server message in the register tips dialog.
     */
    private fun completePasskeyRegister(nativeResult: String) {
        showBaseLoading()
        val params: HashMap<String, String?> = HashMap()
        params["sub_action"] = "complete_register"
        params["native_result"] = nativeResult
        ApiClient.post(
            activity,
            "passkeymanage",
            params,
            object : ApiCallback {
                override fun onFailure(message: String?, code: Int) {
                    hideBaseLoading()
                    passkeyTipsOnlyDialog.showTips(PasskeyTipsOnlyDialog.TYPE_REGISTER, message)
                }

                override fun onSuccess(resp: JSONObject) {
                    hideBaseLoading()
                    verifyResultListener!!.onRegistered()
                }

            })
    }

    /**
     * Only the public-key option goes into the request, with null as its second argument.
     */
    private fun buildCredentialRequest(requestJsonString: String): GetCredentialRequest {
        val getPasswordOption = GetPasswordOption()
        val getPublicKeyCredentialOption = GetPublicKeyCredentialOption(
            requestJsonString,
            null
        )
        return GetCredentialRequest(
            listOf(getPublicKeyCredentialOption)
        )
    }

    /**
     * Adds at most one overlay to the content view, found by its id, so repeated calls add no
     * second overlay and start no second timer. A tap removes it. After 2000 ms onLoadingTimeout
     * checks whether it is still there.
     */
    private fun showLoadingView() {
        val contentView: ViewGroup = activity.findViewById<ViewGroup>(android.R.id.content)!!
        if (null == contentView.findViewById<View>(R.id.tag_passkey_ui_loading_view)) {
            val loadingView = PasskeyUILoadingView(activity).apply {
                id = R.id.tag_passkey_ui_loading_view
                setOnClickListener { this@SecurityVerifyHandler.onLoadingViewClick(it) }
                postDelayed({ onLoadingTimeout() }, 2000)
            }
            contentView.addView(loadingView)
        }
    }

    /**
     * Returns true only when the overlay was present and has just been removed. It returns false
     * when the activity is finishing or the overlay is already gone. onLoadingTimeout relies on
     * this difference.
     */
    private fun hideLoadingView(): Boolean {
        if (activity.isFinishing) {
            return false
        }
        val contentView: ViewGroup = activity.findViewById<ViewGroup>(android.R.id.content)!!
        (contentView.findViewById(R.id.tag_passkey_ui_loading_view) as View?)?.let {
            contentView.removeView(it)
            return true
        }
        return false
    }

    private fun onLoadingViewClick(view: View) {
        hideLoadingView()
    }

    /**
     * Runs only if nothing removed the overlay within 2000 ms, that is, no pause, tap or earlier
     * hide. That case is treated as a failed sign-in, even though getCredential may still be
     * pending.
     */
    private fun onLoadingTimeout() {
        if (hideLoadingView()) {
            if ("sign_in" == validate_operation) {
                verifyResultListener!!.onComplete()
            } else {
                if (sensitiveOperation) {
                    passkeyFailedDialog.showDefaultError(false)
                } else {
                    passkeyFailedDialog.showDefaultError(
                        passkeyEnabled || (!gaVerify && !smsVerify)
                    )
                }
            }
        }
    }

    /**
     * Resends the protected request marked as passkey-verified. The chosen progress UI is hidden
     * on both outcomes, and the result is forwarded to the listener.
     */
    private fun submitPasskeyCredential(credential: String) {
        if (null != dialog) {
            dialog?.show()
        } else {
            showBaseLoading()
        }
        // Writes into the caller's map, so the caller sees these two keys afterwards.
        levelOneParams["validate_type"] = "passkey"
        levelOneParams["credential"] = credential
        ApiClient.request(
            activity,
            levelOneAction,
            levelOneParams,
            object : ApiCallback {
                override fun onFailure(message: String?, code: Int) {
                    if (null != dialog) {
                        dialog?.dismiss()
                    } else {
                        hideBaseLoading()
                    }
                    verifyResultListener!!.onVerifyError(message, code)
                }

                override fun onSuccess(resp: JSONObject) {
                    if (null != dialog) {
                        dialog?.dismiss()
                    } else {
                        hideBaseLoading()
                    }
                    verifyResultListener!!.onSuccess(resp)
                }
            })
    }

    companion object {

        /**
         * Resets the stored status to "nothing bound". The passkey-mandatory flag is reset to
         * true, not false.
         */
        @JvmStatic
        fun clearSecurityPrefs() {
            SettingsPrefs.putBoolean("passkey_bound", false)
            SettingsPrefs.putBoolean("is_passkey_mandatory", true)
            SettingsPrefs.putBoolean("is_open_ga", false)
            SettingsPrefs.putBoolean("is_open_sms", false)
            SettingsPrefs.putBoolean("is_banned_mobile", false)
            SettingsPrefs.putString("contact", "")
        }

        /**
         * Same as fetchSecurityStatus with showFlag true, so the no-method dialog can appear.
         */
        @JvmStatic
        fun checkSecurityStatus(
            context: BaseActivity,
            forceFetch: Boolean,
            needCheck: Boolean,
            listener: OnVerifyResultListener?
        ) {
            fetchSecurityStatus(context, forceFetch, needCheck, true, listener)
        }

        /**
         * When forceFetch is false, the listener gets the stored values with false as its first
         * argument, and the method returns without any network call. Otherwise it shows loading
         * and asks "getuservalidstatus", and the callback stores and reports fresh values.
         */
        @JvmStatic
        fun fetchSecurityStatus(
            context: BaseActivity,
            forceFetch: Boolean,
            needCheck: Boolean,
            showFlag: Boolean,
            listener: OnVerifyResultListener?
        ) {
            if (!forceFetch) {
                val isPasskeyBound = SettingsPrefs.getBoolean("passkey_bound")
                val isPasskeyMandatory =
                    SettingsPrefs.getBoolean("is_passkey_mandatory")
                val bindPhone = SettingsPrefs.getBoolean("is_open_sms")
                val contact = SettingsPrefs.getString("contact")
                val isBannedMobile =
                    SettingsPrefs.getBoolean("is_banned_mobile")
                val openGa = SettingsPrefs.getBoolean("is_open_ga")
                listener?.onStatusUpdate(
                    false,
                    isPasskeyBound,
                    isPasskeyMandatory,
                    bindPhone,
                    contact,
                    isBannedMobile,
                    openGa
                )
                if (needCheck) {
                    // && binds tighter than ||, so a phone counts only when it is not banned.
                    // Example: no passkey, no GA and a banned phone gives false, and the dialog
                    // appears if showFlag is true.
                    val bindOne =
                        isPasskeyBound || openGa || bindPhone && !isBannedMobile
                    listener?.onStateChanged(bindOne)
                    if (!bindOne && showFlag) {
                        val tipsDialog = TwoBtnTipsDialog(context)
                        tipsDialog.setCanceledOnTouchOutside(false)
                        tipsDialog.setOnCommonTextDialogListener(
                            object : TipsDialogListener(tipsDialog, context) {})
                        tipsDialog.showTitleAndContent(
                            ResourceUtils.getString(
                                context,
                                R.string.alert_dialog_title
                            ),
                            ResourceUtils.getString(context, R.string.login_loss_zero)
                        )
                    }
                }
                return
            }
            context.showLoading()
            ApiClient.request(
                context,
                "getuservalidstatus",
                null,
                object : ValidStatusCallBack(context, listener, needCheck, showFlag) {
                })
        }

        /**
         * Failure falls back to the stored values, just like the non-forced path. Success
         * overwrites the stored values and passes true as the first argument.
         */
        private open class ValidStatusCallBack(
            private val activity: BaseActivity,
            private val listener: OnVerifyResultListener?,
            private val needCheck: Boolean,
            private val showFlag: Boolean
        ) : ApiCallback {
            override fun onFailure(message: String?, code: Int) {
                activity.hideLoading()
                val isPasskeyBound = SettingsPrefs.getBoolean("passkey_bound")
                val isPasskeyMandatory =
                    SettingsPrefs.getBoolean("is_passkey_mandatory")
                val bindPhone = SettingsPrefs.getBoolean("is_open_sms")
                val contact = SettingsPrefs.getString("contact")
                val isBannedMobile =
                    SettingsPrefs.getBoolean("is_banned_mobile")
                val openGa = SettingsPrefs.getBoolean("is_open_ga")
                listener?.onStatusUpdate(
                    false,
                    isPasskeyBound,
                    isPasskeyMandatory,
                    bindPhone,
                    contact,
                    isBannedMobile,
                    openGa
                )
                if (needCheck) {
                    val bindOne =
                        isPasskeyBound || openGa || bindPhone && !isBannedMobile
                    listener?.onStateChanged(bindOne)
                    if (!bindOne && showFlag) {
                        val tipsDialog = TwoBtnTipsDialog(activity)
                        tipsDialog.setCanceledOnTouchOutside(false)
                        tipsDialog.setOnCommonTextDialogListener(
                            object : TipsDialogListener(tipsDialog, activity) {})
                        tipsDialog.showTitleAndContent(
                            ResourceUtils.getString(
                                activity,
                                R.string.alert_dialog_title
                            ),
                            ResourceUtils.getString(activity, R.string.login_loss_zero)
                        )
                    }
                }
            }

            override fun onSuccess(resp: JSONObject) {
                activity.hideLoading()
                // The response must contain a "result" object, or the !! throws.
                val result = resp.optJSONObject("result")!!
                val openGa = result.optBoolean("isOpenGA", false)
                SettingsPrefs.putBoolean("is_open_ga", openGa)
                SettingsPrefs.putBoolean(
                    "is_opened_maintainer",
                    result.optBoolean("maintainer_enabled", false)
                )
                val isPasskeyBound = result.optBoolean("passkey_bound", false)
                SettingsPrefs.putBoolean("passkey_bound", isPasskeyBound)
                val isPasskeyMandatory = result.optBoolean("is_passkey_mandatory", false)
                SettingsPrefs.putBoolean("is_passkey_mandatory", isPasskeyMandatory)
                val contact = result.optString("contact", "")
                var isOpenedPhone = false
                // A phone counts as bound only if contact is non-empty and contains "+". Only then
                // is contact stored, so an older stored contact stays when the server sends none.
                // The listener still gets the server's value.
                if (!StringUtils2.isEmpty(contact) && contact.contains("+")) {
                    isOpenedPhone = true
                    SettingsPrefs.putString("contact", contact)
                }
                SettingsPrefs.putBoolean("is_open_sms", isOpenedPhone)
                val isBannedMobile = result.optBoolean("is_banned_mobile", false)
                SettingsPrefs.putBoolean("is_banned_mobile", isBannedMobile)
                listener?.onStatusUpdate(
                    true,
                    isPasskeyBound,
                    isPasskeyMandatory,
                    isOpenedPhone,
                    contact,
                    isBannedMobile,
                    openGa
                )
                if (needCheck) {
                    val bindOne =
                        isPasskeyBound || openGa || isOpenedPhone && !isBannedMobile
                    listener?.onStateChanged(bindOne)
                    if (!bindOne && showFlag) {
                        val tipsDialog = TwoBtnTipsDialog(activity)
                        tipsDialog.setCanceledOnTouchOutside(false)
                        tipsDialog.setOnCommonTextDialogListener(object :
                            TipsDialogListener(tipsDialog, activity) {})
                        tipsDialog.showTitleAndContent(
                            ResourceUtils.getString(
                                activity,
                                R.string.alert_dialog_title
                            ),
                            ResourceUtils.getString(activity, R.string.login_loss_zero)
                        )
                    }
                }
            }

        }

        /**
         * Shared by all three no-method dialogs. Confirm opens security settings, and cancel only
         * dismisses.
         */
        private open class TipsDialogListener(
            private val dialog: TwoBtnTipsDialog,
            private val activity: BaseActivity
        ) : TwoBtnTipsDialog.OnCommonTextDialogListener {
            override fun onConfirm() {
                dialog.dismiss()
                activity.startActivity(
                    Intent(
                        activity,
                        SecuritySettingsActivity::class.java
                    )
                )
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        }
    }
}
