/*
 * Builds an alert dialog on top of DelegateDialog, laying out its views from the fields of an
 * AlertContentController. Callers fill controller fields such as title, icon, negativeButtonText,
 * customView, listView and adapter before the dialog is created. onCreate then sets
 * controller.layoutResId as the content view, hides the panels that have nothing to show, and
 * stores the views it looks up back into the controller. Key handling and setTitle read those
 * stored views later and check them for null, so they also work before onCreate has run.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.app.AlertController;
import androidx.core.widget.NestedScrollView;

import java.util.WeakHashMap;

public final class AppCompatAlertDialog extends DelegateDialog implements DialogInterface {
  /**
   * Field initializers run after the superclass constructor, so getContext() and getWindow()
   * already refer to this dialog's themed context and window.
   */
  public final AlertContentController controller = new AlertContentController(getContext(), this, getWindow());

  public AppCompatAlertDialog(ContextThemeWrapper context, int themeResId) {
    super(context, resolveDialogTheme(context, themeResId));
  }

  /**
   * Any resid whose top byte is at least 1 is taken as a full resource ID and returned unchanged.
   * For example, 0x7f0e0001 has top byte 0x7f and passes through. Values from 0 to 0x00FFFFFF,
   * including 0, instead resolve alertDialogTheme in the context's theme and return the resource
   * it points to.
   */
  public static int resolveDialogTheme(Context context, int resid) {
    if (((resid >>> 24) & 0xff) >= 0x01) {
      return resid;
    } else {
      TypedValue outValue = new TypedValue();
      context.getTheme().resolveAttribute(R.attr.alertDialogTheme, outValue, true);
      return outValue.resourceId;
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AlertContentController controller = this.controller;
    // The layout must be in place before any findViewById on the window, because every later
    // lookup depends on it.
    controller.dialog.setContentView(controller.layoutResId);
    Context context = controller.context;
    Window window = controller.window;
    View parentPanel = window.findViewById(R.id.parentPanel);
    View defaultTopPanel = parentPanel.findViewById(R.id.topPanel);
    View defaultContentPanel = parentPanel.findViewById(R.id.contentPanel);
    View defaultButtonPanel = parentPanel.findViewById(R.id.buttonPanel);
    ViewGroup customPanel = (ViewGroup) parentPanel.findViewById(R.id.customPanel);
    View customView = controller.customView;
    if (customView == null) {
      customView = null;
    }
    boolean hasCustomView = customView != null;
    // Without an editable custom view the window should not grab the input method
    if (!hasCustomView || !AlertContentController.canTextInput(customView)) {
      window.setFlags(131072, 131072);
    }
    if (hasCustomView) {
      FrameLayout custom = (FrameLayout) window.findViewById(R.id.custom);
      custom.addView(customView, new ViewGroup.LayoutParams(-1, -1));
      if (controller.viewSpacingSpecified) {
        custom.setPadding(0, 0, 0, 0);
      }
      if (controller.listView != null) {
        ((WeightedLayoutParams) customPanel.getLayoutParams()).weight = 0.0F;
      }
    } else {
      customPanel.setVisibility(8);
    }
    View topPanel = customPanel.findViewById(R.id.topPanel);
    View contentPanel = customPanel.findViewById(R.id.contentPanel);
    View buttonPanel = customPanel.findViewById(R.id.buttonPanel);
    // resolvePanel is given the panel found inside customPanel and the one found under
    // parentPanel. The groups it returns are what the rest of this method shows, hides and fills.
    ViewGroup topGroup = AlertContentController.resolvePanel(topPanel, defaultTopPanel);
    ViewGroup contentGroup = AlertContentController.resolvePanel(contentPanel, defaultContentPanel);
    View buttonGroup = AlertContentController.resolvePanel(buttonPanel, defaultButtonPanel);
    // The scroll view is stored on the controller so that onKeyDown, onKeyUp and the padding steps
    // below can use it.
    controller.scrollView = (NestedScrollView) window.findViewById(R.id.scrollView);
    controller.scrollView.setFocusable(false);
    controller.scrollView.setNestedScrollingEnabled(false);
    TextView messageView = (TextView) contentGroup.findViewById(android.R.id.message);
    controller.messageView = messageView;
    // The message view is hidden and detached from the scroll view. With a list, the list then
    // takes the scroll view's index in its parent; without one, the whole content group is hidden.
    if (messageView != null) {
      messageView.setVisibility(8);
      controller.scrollView.removeView(controller.messageView);
      if (controller.listView != null) {
        // The list takes the place of the scroll view
        ViewGroup scrollParent = (ViewGroup) controller.scrollView.getParent();
        int index = scrollParent.indexOfChild(controller.scrollView);
        scrollParent.removeViewAt(index);
        scrollParent.addView(controller.listView, index, new ViewGroup.LayoutParams(-1, -1));
      } else {
        contentGroup.setVisibility(8);
      }
    }
    // All three buttons share buttonHandler as their click listener. A button is shown only when
    // its text is non-empty, and its bit is then added to buttons.
    controller.positiveButton = (Button) buttonGroup.findViewById(android.R.id.button1);
    ButtonClickHandler clickHandler = controller.buttonHandler;
    controller.positiveButton.setOnClickListener(clickHandler);
    // Bit mask of the visible buttons: 1 positive, 2 negative, 4 neutral
    int buttons;
    if (TextUtils.isEmpty(null)) {
      controller.positiveButton.setVisibility(8);
      buttons = 0;
    } else {
      controller.positiveButton.setText(null);
      controller.positiveButton.setVisibility(0);
      buttons = 1;
    }
    controller.negativeButton = (Button) buttonGroup.findViewById(android.R.id.button2);
    controller.negativeButton.setOnClickListener(clickHandler);
    if (TextUtils.isEmpty(controller.negativeButtonText)) {
      controller.negativeButton.setVisibility(8);
    } else {
      controller.negativeButton.setText(controller.negativeButtonText);
      controller.negativeButton.setVisibility(0);
      buttons |= 2;
    }
    controller.neutralButton = (Button) buttonGroup.findViewById(android.R.id.button3);
    controller.neutralButton.setOnClickListener(clickHandler);
    if (TextUtils.isEmpty(null)) {
      controller.neutralButton.setVisibility(8);
    } else {
      controller.neutralButton.setText(null);
      controller.neutralButton.setVisibility(0);
      buttons |= 4;
    }
    TypedValue centerValue = new TypedValue();
    context.getTheme().resolveAttribute(R.attr.alertDialogCenterButtons, centerValue, true);
    // When the theme's alertDialogCenterButtons is set and exactly one button is visible, that
    // button is centered with weight 0.5. For example, negative only gives buttons = 2 and centers
    // the negative button, while positive plus negative gives 3 and leaves every layout as it is.
    if (centerValue.data != 0) {
      if (buttons == 1) {
        View button = controller.positiveButton;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
        params.gravity = 1;
        params.weight = 0.5F;
        button.setLayoutParams(params);
      } else if (buttons == 2) {
        View button = controller.negativeButton;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
        params.gravity = 1;
        params.weight = 0.5F;
        button.setLayoutParams(params);
      } else if (buttons == 4) {
        View button = controller.neutralButton;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
        params.gravity = 1;
        params.weight = 0.5F;
        button.setLayoutParams(params);
      }
    }
    // With no visible button the whole button bar is hidden, which later makes hasButtonPanel
    // false.
    if (buttons == 0) {
      buttonGroup.setVisibility(8);
    }
    // A custom title view replaces the standard title template. It is inserted first in the top
    // group, matching the parent's width and wrapping its own height.
    if (controller.customTitleView != null) {
      ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);
      topGroup.addView(controller.customTitleView, 0, params);
      window.findViewById(R.id.title_template).setVisibility(8);
    } else {
      controller.iconView = (ImageView) window.findViewById(android.R.id.icon);
      // The standard title is used only when the title text is non-empty and showTitle is set;
      // otherwise the template, the icon and the entire top group are hidden.
      if (!TextUtils.isEmpty(controller.title) && controller.showTitle) {
        controller.titleView = (TextView) window.findViewById(R.id.alertTitle);
        controller.titleView.setText(controller.title);
        Drawable icon = controller.icon;
        if (icon != null) {
          controller.iconView.setImageDrawable(icon);
        } else {
          // Without an icon, the title takes the icon's padding before the icon is hidden.
          controller.titleView.setPadding(controller.iconView.getPaddingLeft(), controller.iconView.getPaddingTop(),
              controller.iconView.getPaddingRight(), controller.iconView.getPaddingBottom());
          controller.iconView.setVisibility(8);
        }
      } else {
        window.findViewById(R.id.title_template).setVisibility(8);
        controller.iconView.setVisibility(8);
        topGroup.setVisibility(8);
      }
    }
    // These three flags capture the visibility decisions made above and drive the spacers,
    // dividers, list padding and scroll indicators below.
    boolean hasCustomPanel = customPanel.getVisibility() != 8;
    boolean hasTopPanel = topGroup != null && topGroup.getVisibility() != 8;
    boolean hasButtonPanel = buttonGroup.getVisibility() != 8;
    // Without a button bar, textSpacerNoButtons is shown if the content layout contains one.
    if (!hasButtonPanel) {
      View spacer = contentGroup.findViewById(R.id.textSpacerNoButtons);
      if (spacer != null) {
        spacer.setVisibility(0);
      }
    }
    // With a title, the scroll view clips to its padding, and titleDividerNoCustom is shown only
    // when a list is present. Without a title, textSpacerNoTitle is shown instead.
    if (hasTopPanel) {
      ViewGroup scrollView = controller.scrollView;
      if (scrollView != null) {
        scrollView.setClipToPadding(true);
      }
      View divider;
      if (controller.listView != null) {
        divider = topGroup.findViewById(R.id.titleDividerNoCustom);
      } else {
        divider = null;
      }
      if (divider != null) {
        divider.setVisibility(0);
      }
    } else {
      View spacer = contentGroup.findViewById(R.id.textSpacerNoTitle);
      if (spacer != null) {
        spacer.setVisibility(0);
      }
    }
    AlertController.RecycleListView listView = controller.listView;
    // The list's top and bottom padding switch to its no-title and no-buttons values only for the
    // panels that are missing. Left and right padding are kept.
    if (listView != null && (!hasButtonPanel || !hasTopPanel)) {
      listView.setPadding(listView.getPaddingLeft(),
          hasTopPanel ? listView.getPaddingTop() : listView.mPaddingTopNoTitle,
          listView.getPaddingRight(),
          hasButtonPanel ? listView.getPaddingBottom() : listView.mPaddingBottomNoButtons);
    }
    // Scroll indicators are set only when no custom panel is shown, on the list if there is one
    // and otherwise on the scroll view. The mask gets 1 for a title and 2 for a button bar, so
    // title plus buttons gives 3. The separate indicator views are then removed from the content
    // group.
    if (!hasCustomPanel) {
      View content = controller.listView;
      if (content == null) {
        content = controller.scrollView;
      }
      if (content != null) {
        int indicators = (hasTopPanel ? 1 : 0) | (hasButtonPanel ? 2 : 0);
        View indicatorUp = window.findViewById(R.id.scrollIndicatorUp);
        View indicatorDown = window.findViewById(R.id.scrollIndicatorDown);
        WeakHashMap viewMap = ViewSupport.viewMap;
        content.setScrollIndicators(indicators, 3);
        if (indicatorUp != null) {
          contentGroup.removeView(indicatorUp);
        }
        if (indicatorDown != null) {
          contentGroup.removeView(indicatorDown);
        }
      }
    }
    AlertController.RecycleListView list = controller.listView;
    if (list != null) {
      ListAdapter adapter = controller.adapter;
      if (adapter != null) {
        list.setAdapter(adapter);
        int checkedItem = controller.checkedItem;
        // A checkedItem of -1 or lower leaves nothing checked; 0 or more checks that row and
        // selects it.
        if (checkedItem > -1) {
          list.setItemChecked(checkedItem, true);
          list.setSelection(checkedItem);
        }
      }
    }
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    // The scroll view gets the key first, and super.onKeyDown runs only when there is no scroll
    // view or it did not consume the event.
    final NestedScrollView sv = controller.scrollView;
    return sv != null && sv.executeKeyEvent(event) || super.onKeyDown(keyCode, event);
  }

  @Override
  public final boolean onKeyUp(int keyCode, KeyEvent event) {
    // Same order as onKeyDown, applied to key release.
    final NestedScrollView sv = controller.scrollView;
    return sv != null && sv.executeKeyEvent(event) || super.onKeyUp(keyCode, event);
  }

  @Override
  public final void setTitle(CharSequence title) {
    // The title is kept on the controller so that onCreate can show it. It is also pushed to
    // titleView at once when onCreate has already bound that view.
    super.setTitle(title);
    AlertContentController controller = this.controller;
    controller.title = title;
    TextView titleView = controller.titleView;
    if (titleView != null) {
      titleView.setText(title);
    }
  }
}
