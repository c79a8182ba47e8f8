/*
 * Runs an identity check before a protected account action. It either gets a passkey assertion for
 * a server challenge from the credential service or opens a code-verification screen, and it also
 * registers new passkeys. configure stores the flow flags, the operation and the level-one action,
 * then calls startVerification to pick a path. requestValidation asks the server for a challenge,
 * and authenticate turns a challenge into an assertion and sends it back. Results from the code
 * screen return through verifyLauncher into handleVerifyResult. The launcher is registered in the
 * constructor, so the verifier must be built while its host is being created, before it is
 * started.
 */
package unnamed

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PublicKeyCredential
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.midalix.midalix.BaseActivity
import com.midalix.midalix.BaseFragment
import com.midalix.midalix.R
import com.midalix.midalix.dialog.ForceDialog
import com.midalix.midalix.http.ApiCallback
import com.midalix.midalix.settings.security.SecuritySettingsActivity
import com.midalix.midalix.settings.security.SecurityVerifyCodeActivity
import com.midalix.midalix.settings.security.passkey.OnVerifyResultListener
import com.midalix.midalix.settings.security.passkey.PasskeyUILoadingView
import com.midalix.midalix.settings.security.passkey.PasskeyTipsOnlyDialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.json.JSONObject

class PasskeyVerifier {
    /**
     * The host activity; for a fragment this is its hosting activity. It supplies dialogs, the
     * content view for the overlay and the coroutine scope.
     */
    @JvmField val activity: FragmentActivity
    /**
     * Both code-verification paths, startVerification and the failure dialog's other method,
     * launch the code screen through this launcher.
     */
    @JvmField val verifyLauncher: ActivityResultLauncher<Intent>
    /**
     * When true, startVerification takes the passkey path ahead of every other flag.
     */
    @JvmField var hasPasskey = false
    /**
     * Read only in authenticate, to build the argument for the failure dialog.
     */
    @JvmField var isBindFlow = false
    @JvmField var isValidateFlow = false
    @JvmField var isPasskeyFlow = false
    lateinit var levelOneAction: String
    /**
     * Set by configure and overwritten by requestValidation, so it holds the operation most
     * recently validated.
     */
    lateinit var validateOperation: String
    /**
     * An exact string match against this list sets isSensitiveOperation, which sends the check to
     * code verification and is passed on to the code screen.
     */
    private val sensitiveOperations = listOf("delete_subaccount",
        "resume_payout",
        "change_payout_threshold")
    @JvmField var isSensitiveOperation = false
    lateinit var levelOneParams: HashMap<String, String>
    @JvmField var resultListener: OnVerifyResultListener? = null
    private lateinit var credentialManager: CredentialManager
    lateinit var noVerifyMethodTipsDialog: ForceDialog
    lateinit var passkeyFailedDialog: PasskeyFailedDialog
    @JvmField var pendingRequest: SignatureOrWaitingDialog? = null
    lateinit var passkeyTipsOnlyDialog: PasskeyTipsOnlyDialog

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
        // The match is case-sensitive: "resume_payout" gives true, while "Resume_Payout" gives
        // false.
        this.isSensitiveOperation = sensitiveOperations.contains(validateOperation)
        this.levelOneAction = levelOneAction
        this.levelOneParams = levelOneParams
        this.resultListener = listener
        // configure starts the check itself, so callers need no separate start call.
        startVerification()
    }

    fun initComponents() {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeLoadingView()
            }
        })
        // One manager per verifier, reused for both getting and creating credentials.
        credentialManager = CredentialManager.create(activity)
        noVerifyMethodTipsDialog = ForceDialog(activity).apply {
            // Confirming the "no verification method" tip leads to the security settings.
            setOnBtnSureClickedListener {
                dismiss()
                activity.startActivity(Intent(activity, SecuritySettingsActivity::class.java))
            }
        }
        passkeyFailedDialog = PasskeyFailedDialog(activity).apply {
            setOnPasskeyFailedDialogEventListener(object : PasskeyFailedDialog.OnPasskeyFailedDialogEventListener {
                override fun onTryAgain() {
                    startVerification()
                }

                // The other choice falls back to code verification where a code method applies.
                override fun onAnotherMethod() {
                    // This is the same condition startVerification uses for its code path, minus
                    // the bind-without-passkey case.
                    if (isSensitiveOperation || isValidateFlow || isPasskeyFlow) {
                        verifyLauncher.launch(
                            SecurityVerifyCodeActivity.createIntent(
                                activity, levelOneAction, levelOneParams, validateOperation, isSensitiveOperation
                            )
                        )
                    } else {
                        noVerifyMethodTipsDialog.showMessage(
                            ResourceUtils.getString(activity, R.string.Tips),
                            ResourceUtils.getString(activity, R.string.No_Verify_Method_Tips)
                        )
                    }
                }
            })
        }
        passkeyTipsOnlyDialog = PasskeyTipsOnlyDialog(activity)
    }

    suspend fun getCredential(request: GetCredentialRequest): String? {
        // The overlay goes into the activity's content frame. The id lookup keeps it to one
        // overlay even if a second request starts while one is showing.
        val container = activity.findViewById<ViewGroup>(android.R.id.content)!!
        if (container.findViewById<View>(R.id.passkey_ui_loading_view) == null) {
            val loadingView = PasskeyUILoadingView(activity)
            loadingView.id = R.id.passkey_ui_loading_view
            // consume clicks while loading
            loadingView.setOnClickListener { }
            // The overlay removes itself after 2000 ms, whether or not the credential prompt has
            // finished.
            loadingView.postDelayed({ removeLoadingView() }, 2000L)
            container.addView(loadingView)
        }

        // Any exception but the coroutine's own cancellation, including a cancelled prompt,
        // yields null, as does a credential that is not a PublicKeyCredential.
        return try {
            val response = credentialManager.getCredential(activity, request) // suspend

            val credential = response.credential
            // Any other credential type returned by the service yields null.
            if (credential is PublicKeyCredential) {
                credential.authenticationResponseJson
            } else {
                null
            }
        } catch (e: Exception) {
            // Rethrowing lets lifecycleScope cancel the coroutine when the activity is destroyed,
            // instead of the cancellation being logged as a failure.
            if (e is CancellationException) throw e
            Log.e("Auth", "getCredential failed with exception: ${e.message}")
            null
        }
    }

    /**
     * These helpers require the host activity to be a BaseActivity; any other host throws
     * ClassCastException.
     */
    fun hideLoading() = (activity as BaseActivity).dismissLoadingDialog()
    fun showLoading() = (activity as BaseActivity).showLoadingDialog()
    fun dismissLoading() = hideLoading()

    /**
     * Example: hasPasskey is false and validateOperation is "resume_payout", so the operation is
     * sensitive and the code screen opens; with every flag false and another operation, the tip
     * dialog shows.
     */
    fun startVerification() {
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
            noVerifyMethodTipsDialog.showMessage(ResourceUtils.getString(activity, R.string.Tips), ResourceUtils.getString(activity, R.string.No_Verify_Method_Tips))
        }
    }

    fun handleVerifyResult(result: ActivityResult) {
        // Any other result code, such as the user backing out, is ignored and the listener hears
        // nothing.
        if (result.resultCode == RESULT_OK) {
            // The code screen must return the server response as a "jsonResponse" extra; missing
            // data or a missing extra throws NullPointerException.
            val jsonResponse = result.data!!.getStringExtra("jsonResponse")
            resultListener!!.onSuccess(JSONObject(jsonResponse!!))
        }
    }

    /**
     * i is the operation and s the server action name; p replaces the stored listener only when it
     * is non-null.
     */
    fun requestValidation(i: String, s: String, p: OnVerifyResultListener? = null) {
        validateOperation = i
        p?.let { resultListener = it }
        showLoading()
        // Example: s "passkeyvalidate" with i "resume_payout" gives {sub_action:
        // get_passkey_challenge, validate_operation: resume_payout}; any other action sends null
        // params.
        val params = if ("passkeyvalidate" == s)
            hashMapOf("sub_action" to "get_passkey_challenge", "validate_operation" to i) else null
        ApiClient.sendRequest(activity, s, params, PasskeyVerifyCallback(this, i, 1))
    }

    /**
     * Asks the credential service for an assertion of the server's challenge. A sign-in hands the
     * assertion (or its absence) to the listener; any other operation has the server check it
     * first, then resends the level-one action with it.
     */
    fun authenticate(requestJson: String, operation: String) {
        val request = GetCredentialRequest(listOf(GetPublicKeyCredentialOption(requestJson)))
        // Running in lifecycleScope cancels the prompt's coroutine when the activity is destroyed.
        activity.lifecycleScope.launch {
            val credential = getCredential(request)
            if ("sign_in" == operation) {
                // The sign-in listener (VerifyResultHandler) takes the assertion through onError
                // and its absence through onComplete.
                if (credential != null) {
                    resultListener!!.onError(credential)
                } else {
                    resultListener!!.onComplete()
                }
            } else if (credential != null) {
                showLoading()
                // The completion request carries the raw assertion JSON under "result", tied to
                // the same operation that requested the challenge.
                val params = hashMapOf(
                    "sub_action" to "complete_passkey_validate",
                    "validate_operation" to operation,
                    "result" to credential
                )
                ApiClient.sendRequest(activity, "passkeyvalidate", params, PasskeyVerifyCallback(this@PasskeyVerifier, credential, 0))
            } else {
                // Example: with isSensitiveOperation false, isBindFlow false and isPasskeyFlow
                // true, the argument is false; with all three flags false, it is true.
                passkeyFailedDialog.showDefaultFailure(isSensitiveOperation.not() && (isBindFlow || !(isPasskeyFlow || isValidateFlow)))
            }
        }
    }

    /**
     * Fetches registration options for a new passkey and runs the credential service's create
     * flow; the listener hears onRegistered once the server stored the new passkey.
     */
    fun beginRegister() {
        showLoading()
        ApiClient.request(activity, "passkeymanage", hashMapOf("sub_action" to "begin_register"), object : ApiCallback {
            override fun onFailure(message: String?, code: Int) {
                hideLoading()
                passkeyTipsOnlyDialog.showTips(PasskeyTipsOnlyDialog.TYPE_REGISTER, message)
            }

            override fun onSuccess(response: JSONObject) {
                hideLoading()
                // The server's registration options, stored under "result", become the create
                // request.
                createPasskey(response.optString("result"))
            }
        })
    }

    fun createPasskey(requestJson: String) {
        activity.lifecycleScope.launch {
            try {
                val result = credentialManager.createCredential(activity, CreatePublicKeyCredentialRequest(requestJson))
                // A response of any other type throws ClassCastException, which the catch below
                // reports as a register failure.
                val credential = result as CreatePublicKeyCredentialResponse
                completeRegister(credential.registrationResponseJson)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.e("Auth", "createPasskey failed with exception: ${e.message}")
                // A null or empty message falls back to the generic passkey error string.
                val message = e.message
                passkeyTipsOnlyDialog.showTips(PasskeyTipsOnlyDialog.TYPE_REGISTER,
                    if (message.isNullOrEmpty()) ResourceUtils.getString(activity, R.string.securtiy_passkey_error) else message)
            }
        }
    }

    private fun completeRegister(nativeResult: String) {
        showLoading()
        // The authenticator's registration JSON is sent under "native_result" for the server to
        // store.
        ApiClient.request(activity, "passkeymanage", hashMapOf("sub_action" to "complete_register", "native_result" to nativeResult), object : ApiCallback {
            override fun onFailure(message: String?, code: Int) {
                hideLoading()
                passkeyTipsOnlyDialog.showTips(PasskeyTipsOnlyDialog.TYPE_REGISTER, message)
            }

            override fun onSuccess(response: JSONObject) {
                hideLoading()
                // With no listener set, a successful registration produces no callback.
                resultListener?.onRegistered()
            }
        })
    }

    fun removeLoadingView(): Boolean {
        // For a finishing activity nothing is removed and the result is false.
        if (activity.isFinishing) return false

        val container = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val loadingView = container.findViewById<View>(R.id.passkey_ui_loading_view)
        // The result is true only when an overlay was found and removed; the delayed removal and
        // the destroy observer both ignore it.
        if (loadingView != null) {
            container.removeView(loadingView)
            return true
        }
        return false
    }

}
