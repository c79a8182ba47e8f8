/*
 * Drives the end icon of a text field whose EditText must be an AutoCompleteTextView, using it as
 * an arrow that opens and closes the suggestion popup. setUp builds the two fade animators and
 * fetches the AccessibilityManager that refresh and the accessibility hooks read, so it must run
 * before them. setEditText binds the dropdown view, and tearDown removes its listeners. Open and
 * close requests pass through toggleDropdown, which keeps isDropdownOpen and the popup in step and
 * drops a repeat request that closely follows an accessibility-triggered toggle.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener;

import com.google.android.material.R;
import com.google.android.material.textfield.b;

import java.util.WeakHashMap;

public final class ExposedDropdownMenuEndIconDelegate extends EndIconDelegate {

    public final int showDuration;

    public final int hideDuration;

    public final TimeInterpolator interpolator;

    public final ClickCallback endIconClickListener = new ClickCallback(this, 1);

    public final FocusChangeCallback focusChangeListener = new FocusChangeCallback(this, 2);

    /**
     * Null until setEditText gets an AutoCompleteTextView. toggleDropdown and tearDown check for
     * this, while refresh and the accessibility hooks assume it is set.
     */
    public AutoCompleteTextView dropdownView;
    public AccessibilityManager accessibilityManager;
    public ValueAnimator fadeOutAnimator;
    public ValueAnimator fadeInAnimator;
    public boolean editTextHasFocus;
    /**
     * This delegate's own view of the popup state. It can drift from isPopupShowing(), which
     * onAccessibilityEvent compares against to resynchronize.
     */
    public boolean isDropdownOpen;

    public final TouchExplorationCallback touchExplorationListener = new TouchExplorationCallback(this, 15);

    // Time of the last toggle triggered by an accessibility event; a toggle request
    // within 300 ms of it is swallowed once.
    public boolean pendingClick;
    public long lastTouchTime = Long.MAX_VALUE;

    public ExposedDropdownMenuEndIconDelegate(b endIconHost) {
        super(endIconHost);
        showDuration = DensityUtils.getMotionDuration(endIconHost.getContext(), R.attr.motionDurationShort3, 67);
        hideDuration = DensityUtils.getMotionDuration(endIconHost.getContext(), R.attr.motionDurationShort3, 50);
        interpolator = ApiClient.loadInterpolator(endIconHost.getContext(), R.attr.motionEasingLinearInterpolator, Interpolators.linearInterpolator);
    }

    @Override
    public void refresh() {
        // Under touch exploration, an editable field whose end icon lacks focus has its popup
        // closed. The posted task runs later on the UI thread, not inside this call.
        if (accessibilityManager.isTouchExplorationEnabled() && dropdownView.getInputType() != InputType.TYPE_NULL
                && !endIconView.hasFocus()) {
            dropdownView.dismissDropDown();
        }
        dropdownView.post(new PostedTask(this, 10));
    }

    @Override
    public int getIconDrawableResId() {
        return R.drawable.mtrl_dropdown_arrow;
    }

    @Override
    public int getIconContentDescriptionResId() {
        return R.string.exposed_dropdown_menu_content_description;
    }

    @Override
    public View.OnFocusChangeListener getOnFocusChangeListener() {
        return focusChangeListener;
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        return endIconClickListener;
    }

    @Override
    public TouchExplorationStateChangeListener getTouchExplorationStateChangeListener() {
        return touchExplorationListener;
    }

    /**
     * Shows the icon for every input type except TYPE_NULL (0).
     */
    @Override
    public boolean shouldShowIcon(int inputType) {
        return (inputType != InputType.TYPE_NULL);
    }

    @Override
    public boolean isChecked() {
        return isDropdownOpen;
    }

    @Override
    public void setEditText(EditText editText) {
        if (editText instanceof AutoCompleteTextView) {
            dropdownView = (AutoCompleteTextView) editText;
            dropdownView.setOnTouchListener(new DropdownTouchCallback(this, 0));
            dropdownView.setOnDismissListener(new DropdownDismissCallback(this));
            dropdownView.setThreshold(0);
            textInputLayout.setErrorIconDrawable(null);
            // A non-editable field under touch exploration hides the end icon from accessibility,
            // since onAccessibilityEvent lets the field itself toggle. accessibilityManager is
            // read only for TYPE_NULL fields, which therefore need setUp to have run first.
            if (editText.getInputType() == InputType.TYPE_NULL
                    && accessibilityManager.isTouchExplorationEnabled()) {
                WeakHashMap viewMap = ViewHelper.viewMap;
                endIconView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
            textInputLayout.setEndIconVisible(true);
        } else {
            ApiAdapter.throwRuntime("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(@NonNull NodeInfoWrapper info) {
        AccessibilityNodeInfo node = info.info;
        // A non-editable field is reported as a Spinner. Hint text is cleared only while the node
        // is showing it.
        if (dropdownView.getInputType() == InputType.TYPE_NULL) {
            info.setClassName(Spinner.class.getName());
        }
        if (node.isShowingHintText()) {
            node.setHintText(null);
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Acts only for non-editable fields with accessibility on. A click toggles the dropdown,
        // and so does a focus event while isDropdownOpen is true but no popup shows. pendingClick
        // and the timestamp set afterwards make the next toggleDropdown within 300 ms do nothing.
        if (!accessibilityManager.isEnabled() || dropdownView.getInputType() != InputType.TYPE_NULL) {
            return;
        }
        boolean isDropdownAltered =
                event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
                        || event.getEventType() == AccessibilityEvent.TYPE_VIEW_FOCUSED;
        boolean dropdownStateMismatch = isDropdownAltered && isDropdownOpen && !dropdownView.isPopupShowing();
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED
                || dropdownStateMismatch) {
            toggleDropdown();
            pendingClick = true;
            lastTouchTime = System.currentTimeMillis();
        }
    }

    @Override
    public void setUp() {
        // Fade-in goes from 0 to 1 over showDuration, and fade-out from 1 to 0 over hideDuration.
        // Only the fade-out gets the extra AnimatorCallback.
        ValueAnimator showAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        showAnimator.setInterpolator(interpolator);
        showAnimator.setDuration(showDuration);
        showAnimator.addUpdateListener(new AnimatorUpdateCallback(this, 1));
        fadeInAnimator = showAnimator;
        ValueAnimator hideAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
        hideAnimator.setInterpolator(interpolator);
        hideAnimator.setDuration(hideDuration);
        hideAnimator.addUpdateListener(new AnimatorUpdateCallback(this, 1));
        fadeOutAnimator = hideAnimator;
        hideAnimator.addListener(new AnimatorCallback(this, 3));
        accessibilityManager =
                (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    @Override
    public void tearDown() {
        if (dropdownView != null) {
            dropdownView.setOnTouchListener(null);
            dropdownView.setOnDismissListener(null);
        }
    }

    /**
     * Acts only on a change. It records the new state, cancels any running fade-in and starts the
     * fade-out.
     */
    public void setDropdownOpen(boolean dropdownOpen) {
        if (isDropdownOpen != dropdownOpen) {
            isDropdownOpen = dropdownOpen;
            fadeInAnimator.cancel();
            fadeOutAnimator.start();
        }
    }

    /**
     * Toggle, show or hide the dropdown
     */
    public void toggleDropdown() {
        if (dropdownView == null) {
            return;
        }

        // lastTouchTime starts at Long.MAX_VALUE, so before any accessibility toggle the delta is
        // negative and the flag is cleared. Example: an event toggle at t=1000 followed by a
        // request at t=1200 gives delta 200, so the request is swallowed and the flag reset. A
        // request at t=1400 gives delta 400, which clears the flag, and the toggle proceeds.
        long deltaTouch = System.currentTimeMillis() - lastTouchTime;
        if (deltaTouch < 0 || deltaTouch > 300) {
            pendingClick = false;
        }
        if (pendingClick) {
            pendingClick = false;
            return;
        }
        setDropdownOpen(!isDropdownOpen);
        if (isDropdownOpen) {
            dropdownView.requestFocus();
            dropdownView.showDropDown();
        } else {
            dropdownView.dismissDropDown();
        }
    }
}
