package unnamed

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.PublicKeyCredential
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.midalix.midalix.BaseActivity
import com.midalix.midalix.BaseFragment
import com.midalix.midalix.R
import com.midalix.midalix.settings.security.SecurityVerifyCodeActivity
import com.midalix.midalix.settings.security.passkey.OnVerifyResultListener
import org.json.JSONObject

class PasskeyVerifier {
    private val activity: FragmentActivity
    private val verifyLauncher: ActivityResultLauncher<Intent>
    private var hasPasskey = false
    private var isBindFlow = false
    private var isValidateFlow = false
    private var isPasskeyFlow = false
    private lateinit var levelOneAction: String
    private lateinit var validateOperation: String
    private val sensitiveOperations = listOf("delete_subaccount",
        "resume_payout",
        "change_payout_threshold")
    private var isSensitiveOperation = false
    private lateinit var levelOneParams: HashMap<String, String>
    private var resultListener: OnVerifyResultListener? = null
    private lateinit var credentialManager: CredentialManager
    private lateinit var noVerifyMethodTipsDialog: ErrorMessageView
    private lateinit var passkeyFailedDialog: PasskeyFailedDialog
    private var pendingRequest: SignatureOrWaitingDialog? = null
    private lateinit var passkeyTipsDialog: ProgressDialogFragment

    /**
     * Registration must happen before the activity or fragment reaches STARTED, so this object has
     * to be built while its owner is being created.
     */
    constructor (activity: BaseActivity) {
        this.activity = activity
        this.verifyLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleVerifyResult(result)
        }
        initComponents()
    }

    constructor(fragment: BaseFragment) {
        this.activity = fragment.requireActivity()
        this.verifyLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleVerifyResult(result)
        }
        initComponents()
    }

    fun configure(
        hasPasskey: Boolean,
        isBindFlow: Boolean,
        isValidateFlow: Boolean,
        isPasskeyFlow: Boolean,
        validateOperation: String,
        levelOneAction: String,
        levelOneParams: HashMap<String, String>,
        listener: OnVerifyResultListener?
    ) {
        this.hasPasskey = hasPasskey
        this.isBindFlow = isBindFlow
        this.isValidateFlow = isValidateFlow
        this.isPasskeyFlow = isPasskeyFlow
        this.validateOperation = validateOperation
        this.isSensitiveOperation = sensitiveOperations.contains(validateOperation)
        this.levelOneAction = levelOneAction
        this.levelOneParams = levelOneParams
        this.resultListener = listener
        // Every lateinit field is assigned above, so verification can start only at this point.
        startVerification()
    }

    fun initComponents() {
        // If the activity is destroyed before the 2-second removal runs, the overlay is removed
        // here.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeLoadingView()
            }
        })
        credentialManager = CredentialManager.create(activity)
        noVerifyMethodTipsDialog = ErrorMessageView(activity).apply {
            setOnBtnSureClickedListener { }
        }
        passkeyFailedDialog = PasskeyFailedDialog(activity).apply {
            // Retrying reruns the flow with the last configured flags.
            setOnPasskeyFailedDialogEventListener { startVerification() }
        }
        passkeyTipsDialog = ProgressDialogFragment(activity)
    }

    suspend fun getCredential(request: GetCredentialRequest): String? {
        val container = activity.findViewById<ViewGroup>(android.R.id.content)
        // At most one overlay exists, so repeated calls do not stack views.
        if (container.findViewById<View>(R.id.passkey_ui_loading_view) == null) {
            val loadingView = PasskeyLoadingView(activity)
            LayoutInflater.from(activity).inflate(R.layout.passkey_ui_loading_layout, loadingView)
            loadingView.id = R.id.passkey_ui_loading_view
            // consume clicks while loading
            loadingView.setOnClickListener { }
            // The overlay removes itself after 2000 ms even if getCredential has not returned yet.
            loadingView.postDelayed({ removeLoadingView() }, 2000L)
            container.addView(loadingView)
        }

        // Any exception, including a cancelled prompt, yields null, as does a credential that is
        // not a PublicKeyCredential.
        return try {
            val response = credentialManager.getCredential(activity, request) // suspend

            val credential = response.credential
            if (credential is PublicKeyCredential) {
                credential.authenticationResponseJson
            } else {
                null
            }
        } catch (e: Exception) {
            Log.e("Auth", "getCredential failed with exception: ${e.message}")
            null
        }
    }

    fun hideLoading() = (activity as BaseActivity).dismissLoadingDialog()
    fun showLoading() = (activity as BaseActivity).showLoadingDialog()

    fun startVerification() {
        // A registered passkey takes priority over code verification.
        if (hasPasskey) {
            requestValidation(validateOperation, "passkeyvalidate")
        } else if (isSensitiveOperation || isPasskeyFlow || isValidateFlow ||
            (validateOperation == "passkey_bind_validate" && !hasPasskey)) {
            verifyLauncher.launch(
                SecurityVerifyCodeActivity.createIntent(
                    activity,
                    levelOneAction,
                    levelOneParams,
                    validateOperation,
                    isSensitiveOperation
                )
            )
        } else {
            // Reached only when there is no passkey and no flag allows code verification.
            noVerifyMethodTipsDialog.showMessage(StringResources.getString(activity, R.string.Tips), StringResources.getString(activity, R.string.No_Verify_Method_Tips))
        }
    }

    fun handleVerifyResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // Only RESULT_OK reaches the listener. A cancelled screen calls nothing.
            val jsonResponse = result.data!!.getStringExtra("jsonResponse")
            resultListener!!.onSuccess(JSONObject(jsonResponse!!))
        }
    }

    fun requestValidation(i: String, s: String, p: OnVerifyResultListener? = null) {
        // This overwrites the configured operation. The listener is replaced only when p is
        // non-null.
        validateOperation = i
        p?.let { resultListener = it }
        showLoading()
        // Only "passkeyvalidate" sends challenge parameters. Any other action is sent with null
        // params.
        val params = if ("passkeyvalidate" == s)
            hashMapOf("sub_action" to "get_passkey_challenge", "validate_operation" to i) else null
        ApiClient.sendRequest(activity, s, params, PasskeyVerifyCallback(this, i, 1))
    }

    fun removeLoadingView(): Boolean {
        // A finishing activity returns false without touching its views. The result is true only
        // when an overlay was removed.
        if (activity.isFinishing) return false

        val container = activity.findViewById<ViewGroup>(android.R.id.content)
        val loadingView = container.findViewById<View>(R.id.passkey_ui_loading_view)
        if (loadingView != null) {
            container.removeView(loadingView)
            return true
        }
        return false
    }

}
