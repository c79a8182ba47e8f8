/*
 * Runs the passkey management screen: it lists the account's passkeys, adds a new one through
 * security verification, offers to toggle whether passkey is mandatory, and opens rename and
 * delete dialogs for a list item. `onCreate` binds the required views into a
 * `TokenRegistrationHandler`, applies transparent bars and safe insets, and reads the mandatory
 * flag and the SMS/GA flags from the intent extras. It then wires the adapter and the three
 * dialogs, each with its own `PasskeyManageListener`, before loading the list. `loadPasskeys`
 * shows a loading dialog and sends "passkeyload", with `CallbackDispatcher` code 0 receiving the
 * response. Taps arrive in `onClick` and are told apart by view id. Edit and delete requests for a
 * list item come back from the adapter's listener.
 */
package com.midalix.midalix.settings.security.passkey

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midalix.midalix.BaseActivity
import com.midalix.midalix.R
import com.midalix.midalix.customview.SwitchButton
import com.midalix.midalix.customview.TTFEditText
import com.midalix.midalix.customview.TTFTextView
import com.midalix.midalix.customview.skinview.SkinCommonView
import com.midalix.midalix.customview.skinview.SkinImageView
import com.midalix.midalix.customview.skinview.SkinLinearLayout
import com.midalix.midalix.customview.skinview.SkinRelativeLayout
import unnamed.ApiClient
import unnamed.CallbackDispatcher
import unnamed.DensityUtils
import unnamed.MapBuilder
import unnamed.PasskeyEditDialog
import unnamed.PasskeyItem
import unnamed.PasskeyManageListener
import unnamed.PasskeyVerifier
import unnamed.PasskeyVerifyResultListener
import unnamed.ResourceUtils
import unnamed.StringUtils
import unnamed.TokenRegistrationHandler
import unnamed.UiTask

class PasskeyManageActivityKt : BaseActivity(),
    View.OnClickListener,
    PasskeyAdapter.OnPasskeyItemEventListener
{
    // Assigned in `onCreate` before any click can arrive; its slots are read back only through the
    // casts noted there.
    lateinit var binding: TokenRegistrationHandler
    lateinit var securityVerifyHandler: PasskeyVerifier
    // `@JvmField` exposes the list as a plain field to Java callers; the same instance is handed
    // to `PasskeyAdapter` in `onCreate`.
    @JvmField
    val passkeys = ArrayList<PasskeyItem>()
    lateinit var passkeyAdapter: PasskeyAdapter
    lateinit var passkeyEditDialog: PasskeyEditDialog
    lateinit var passkeyDeleteDialog: PasskeyDeleteDialog
    lateinit var passkeyTwoBtnTipsDialog : PasskeyTwoBtnTipsDialog
    // Both flags come from the "isOpenSMS" and "isOpenGA" extras and are forwarded to the verifier
    // when a passkey is added.
    var openSmsVerify : Boolean = false
    var openGaVerify : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_passkey_manage, null, false)
        var viewId = R.id.passkeyManageActivityAddPasskeyButton
        val activityBinding = run {
            val addPasskeyButton = view.findViewById<View>(viewId) as TTFTextView? ?: return@run null
            viewId = R.id.passkeyManageActivityBindCountTips
            val bindCountTips = view.findViewById<View>(viewId) as TTFTextView? ?: return@run null
            viewId = R.id.passkeyManageActivityFinishButton
            val finishButton = view.findViewById<View>(viewId) as SkinImageView? ?: return@run null
            viewId = R.id.passkeyManageActivityOpenSwitchHelper
            val openSwitchHelper: View = view.findViewById<View>(viewId) ?: return@run null
            viewId = R.id.passkeyManageActivityOpenSwitchView
            val openSwitchView = view.findViewById<View>(viewId) as SwitchButton? ?: return@run null
            viewId = R.id.passkeyManageActivityOpenTipsLayout
            // These views are not kept; they are looked up only so a missing one fails here with
            // its resource name.
            view.findViewById<View>(viewId) as SkinLinearLayout? ?: return@run null
            viewId = R.id.passkeyManageActivityRecyclerview
            val recyclerView = view.findViewById<View>(viewId) as RecyclerView? ?: return@run null
            viewId = R.id.passkeyManageActivitySafeInsetsLayout
            val safeInsetsLayout = view.findViewById<View>(viewId) as SkinRelativeLayout? ?: return@run null
            viewId = R.id.passkeyManageActivityStatusBarFit
            view.findViewById<View>(viewId) as SkinCommonView? ?: return@run null
            viewId = R.id.passkeyManageActivityTitleLayout
            view.findViewById<View>(viewId) as SkinRelativeLayout? ?: return@run null
            viewId = R.id.passkeyManageActivityTitleSeparateLine
            view.findViewById<View>(viewId) as LinearLayout? ?: return@run null
            // Slot order, which the casts below depend on: callbacks is the add button, context
            // the count tips, currencyCode the finish button, sessionId the switch helper,
            // accountType the switch, userName the list and activityRef the safe-insets layout.
            TokenRegistrationHandler(view as SkinRelativeLayout, addPasskeyButton, bindCountTips, finishButton,
                openSwitchHelper, openSwitchView, recyclerView, safeInsetsLayout, 1)
        }
        // A missing view stops here, before setContentView.
        if (activityBinding == null)
        {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
        }
        binding = activityBinding
        setContentView(view)

        // Looked up again after `setContentView`, since it is not among the binding's slots.
        val statusBarFit = findViewById<SkinCommonView>(R.id.passkeyManageActivityStatusBarFit)
        DensityUtils.setStatusBarTransparent(this, true)
        DensityUtils.setNavigationBarTransparent(this,true)
        DensityUtils.adjustStatusBarPadding(statusBarFit)
        DensityUtils.applySafeInsets(binding.activityRef as SkinRelativeLayout)

        securityVerifyHandler = PasskeyVerifier(this)

        (binding.currencyCode as SkinImageView).setOnClickListener(this)
        (binding.callbacks as TTFTextView).setOnClickListener(this)

        // `!!` means the screen must be started with extras; without them `onCreate` throws.
        val extras = intent.extras!!
        // Only sets the switch's initial state; later changes go through the tips dialog, not a
        // tap on the switch itself.
        val isClosedMandatory = extras.getBoolean("is_passkey_mandatory", false)
        openSmsVerify = extras.getBoolean("isOpenSMS", false)
        openGaVerify = extras.getBoolean("isOpenGA", false)
        (binding.accountType as SwitchButton).setChecked(isClosedMandatory)

        (binding.sessionId as View).setOnClickListener(this)

        passkeyAdapter = PasskeyAdapter(this@PasskeyManageActivityKt, passkeys)
        passkeyAdapter.setOnPasskeyItemEventListener(this@PasskeyManageActivityKt)

        StringUtils.setOrientation(binding.userName as RecyclerView, LinearLayoutManager.VERTICAL)
        (binding.userName as RecyclerView).adapter = passkeyAdapter

        passkeyEditDialog = PasskeyEditDialog(currentActivity)
        passkeyEditDialog.setOnPasskeyEditDialogListener(PasskeyManageListener(this@PasskeyManageActivityKt))

        passkeyDeleteDialog = PasskeyDeleteDialog(currentActivity, R.style.dialog)
        passkeyDeleteDialog.setOnPasskeyDeleteDialogListener(PasskeyManageListener(this@PasskeyManageActivityKt))

        passkeyTwoBtnTipsDialog = PasskeyTwoBtnTipsDialog(currentActivity, R.style.dialog)
        passkeyTwoBtnTipsDialog.setOnPasskeyTwoBtnTipsDialogListener(PasskeyManageListener(this@PasskeyManageActivityKt))

        // Called last, so the adapter and the dialogs already exist when the "passkeyload"
        // response is handled.
        loadPasskeys()
    }

    fun loadPasskeys()
    {
        showLoadingDialog()
        ApiClient.request(
            this,
            "passkeyload",
            null,
            CallbackDispatcher(this@PasskeyManageActivityKt, 0))
    }

    override fun onClick(view: View)
    {
        if (view.id == R.id.passkeyManageActivityFinishButton)
        {
            finish()
        }
        else if (view.id == R.id.passkeyManageActivityOpenSwitchHelper)
        {
            // The dialog title follows the current switch state: checked shows the disable title,
            // unchecked the enable title.
            val isOpen = (binding.accountType as SwitchButton).checked
            val title = ResourceUtils.getString(
                currentActivity,
                if (isOpen) R.string.Passkey_Disable_Mandatory_Title
                else R.string.Passkey_Enable_Mandatory_Title
            )
            val content = ResourceUtils.getString(
                currentActivity,
                R.string.Passkey_Disable_Mandatory_Content
            )
            passkeyTwoBtnTipsDialog.show()
            passkeyTwoBtnTipsDialog.titleView.text = title
            passkeyTwoBtnTipsDialog.contentView.text = content
        }
        else if (view.id == R.id.passkeyManageActivityAddPasskeyButton)
        {
            // An add button with alpha below 1 is treated as disabled, and the tap is ignored.
            if ((binding.callbacks as TTFTextView).alpha < 1f) return
            val bodyDatas = MapBuilder.of("sub_action", "passkey_bind_validate")
            // Passes the switch's current checked state and the SMS/GA flags from the extras, and
            // uses "passkey_bind_validate" both as the action and as the body's `sub_action`. The
            // verification result goes to `PasskeyVerifyResultListener` with code 0.
            securityVerifyHandler.configure(
                true,
                (binding.accountType as SwitchButton).checked,
                openSmsVerify,
                openGaVerify,
                "passkey_bind_validate",
                "passkeymanage",
                bodyDatas,
                PasskeyVerifyResultListener(this@PasskeyManageActivityKt, 0)
            )
        }
    }

    override fun onPasskeyEdit(passkey: PasskeyItem)
    {
        // The dialog is shown first, then given the item to edit and its current device name.
        passkeyEditDialog.show()
        passkeyEditDialog.passkey = passkey
        passkeyEditDialog.nameInput.setText(passkey.deviceName)
        passkeyEditDialog.nameInput.requestFocus()
        val nameInput: TTFEditText = passkeyEditDialog.nameInput
        // Puts the cursor after the existing name, so typing appends to it.
        nameInput.setSelection(nameInput.length())
        // Posted on the input with a 100 ms delay, so it runs after the dialog has been shown and
        // focus has been requested.
        passkeyEditDialog.nameInput.postDelayed(UiTask(passkeyEditDialog, 13), 100L)
    }

    override fun onPasskeyDelete(passkey: PasskeyItem)
    {
        passkeyDeleteDialog.show()
        // The dialog keeps this item, which is the passkey its listener acts on when deletion is
        // confirmed.
        passkeyDeleteDialog.passkey = passkey
    }
}
