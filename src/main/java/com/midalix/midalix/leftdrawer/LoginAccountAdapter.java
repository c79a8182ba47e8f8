/*
 * Binds the drawer's list of user sessions into rows showing an email, a status line, an
 * out-of-date tip and a selection bar that widens when a row is chosen. A tap clears every
 * session's isCurrentSelected flag, sets it on the tapped one, sets hasSelection and calls
 * startSelectionAnimation, which rebinds all rows. onBindViewHolder then combines each session's
 * flag with the adapter's four state flags to choose bar width, text colour and alpha. Further
 * taps are ignored until resetSelectionState clears the flags. Taps and long presses on
 * cookie-less sessions are reported through OnLoginAccountItemListener, and dismissing the tip by
 * either gesture also writes a settings preference.
 */
package com.midalix.midalix.leftdrawer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import unnamed.DensityUtils;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.UserSession;

import java.util.List;

/**
 * Drawer list of login accounts. Selection lives in each UserSession's isCurrentSelected flag
 * plus the adapter flags below. Every change calls notifyDataSetChanged, so all rows are bound
 * again.
 */
public class LoginAccountAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List accounts;
    /**
     * Both colour fields hold resource ids, not resolved colours, because they are passed to
     * setTextColorById.
     */
    private final int primaryTextColor;
    private final int secondaryTextColor;
    /**
     * Starts true, so a session already flagged as current is drawn with a zero-width bar and
     * invisible text until startSelectionAnimation clears this flag.
     */
    private boolean isSelectionCleared = true;
    /**
     * Set by startSelectionAnimation and cleared when the fade-in ends or by resetSelectionState;
     * while true, binding the selected row runs the bar animation.
     */
    private boolean isSelectionAnimating;
    /**
     * Set by a tap and blocks every later tap; it also makes the selected row skip the fade-in and
     * show its text at full alpha.
     */
    private boolean hasSelection = false;
    /**
     * Guards against starting a second bar animation when rows are rebound during the 200 ms width
     * animation.
     */
    private boolean isWidthAnimating = false;
    private LoginAccountAdapter.OnLoginAccountItemListener listener;

    public LoginAccountAdapter(Context context, List accounts) {
        this.context = context;
        this.accounts = accounts;

        primaryTextColor = R.color.pool_text_color_hard;
        secondaryTextColor = R.color.pool_text_color_light;

        AnimationUtils.loadAnimation(this.context, R.anim.account_item_anim)
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) { }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isSelectionAnimating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) { }
                });
    }

    /**
     * Returns the flags to their initial values so taps are accepted again; the sessions'
     * isCurrentSelected flags are left as they are, so the current row is redrawn collapsed and
     * hidden.
     */
    public void resetSelectionState() {
        isSelectionCleared = true;
        hasSelection = false;
        isSelectionAnimating = false;
        notifyDataSetChanged();
    }

    /**
     * Clearing isSelectionCleared lets the selected row be drawn; the rebind is what starts its
     * animations in onBindViewHolder.
     */
    void startSelectionAnimation() {
        isSelectionAnimating = true;
        isSelectionCleared = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView only recycles a
     * holder back into the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final LoginAccountViewHolder loginAccountViewHolder = (LoginAccountViewHolder) holder;

        loginAccountViewHolder.itemContainer.setBackgroundResource(R.color.pool_separate_line_color);
        loginAccountViewHolder.selectedBar.setBackgroundResource(R.drawable.login_account_selected_bar);

        // The session is read through the holder's adapter position rather than the position
        // argument.
        UserSession loginAccount = (UserSession) accounts.get(loginAccountViewHolder.getAdapterPosition());
        if (loginAccount.is_maintainer()) {
            // The localized template has "*" replaced by the email, so the maintainer text carries
            // the address in place.
            loginAccountViewHolder.emailText.setText(
                    ResourceUtils.getString(context, R.string.Maintainer_Of_X)
                    .replace("*", loginAccount.getEmail()));
        } else {
            loginAccountViewHolder.emailText.setText(loginAccount.getEmail());
        }
        // The status line is hidden on every bind; its colour and alpha are still updated below.
        loginAccountViewHolder.statusText.setVisibility(View.GONE);

        boolean isCurrentSelected = loginAccount.isCurrentSelected();
        final ViewGroup.LayoutParams selectedBarLp = loginAccountViewHolder.selectedBar.getLayoutParams();
        if (isCurrentSelected) {
            loginAccountViewHolder.emailText.setTextColorById(R.color.text_color_white);
            loginAccountViewHolder.statusText.setTextColorById(R.color.text_color_white);

            // The selected bar spans 53/75 of the screen width
            final ViewGroup.LayoutParams selectedBarContainerLp = loginAccountViewHolder.selectedBarContainer.getLayoutParams();
            // With a 1080 px wide screen the container gets (int)(1080 * 53 / 75) = 763 px, the
            // same width the holder gives the text views.
            selectedBarContainerLp.width = (int)(DensityUtils.getScreenSize()[0] * 53d / 75d);
            loginAccountViewHolder.selectedBarContainer.setLayoutParams(selectedBarContainerLp);
            // Text is hidden first so it can fade in, or be restored below when a tap caused the
            // selection.
            if (isSelectionAnimating) {
                loginAccountViewHolder.emailText.setAlpha(0f);
                loginAccountViewHolder.statusText.setAlpha(0f);

                if (!isWidthAnimating) {
                    // The bar grows from 0 to the container width, each frame writing into the
                    // shared selectedBarLp and reapplying it.
                    ValueAnimator selectedBarWidthAnimator
                            = ValueAnimator.ofInt(0, selectedBarContainerLp.width)
                            .setDuration(200);

                    selectedBarWidthAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    selectedBarWidthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int value = (int) animation.getAnimatedValue();
                            selectedBarLp.width = value;
                            loginAccountViewHolder.selectedBar.setLayoutParams(selectedBarLp);
                        }
                    });
                    selectedBarWidthAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // The flag is raised on start, not on creation, so it stays false if
                            // start never reaches the listener.
                            isWidthAnimating = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            isWidthAnimating = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            isWidthAnimating = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) { }
                    });
                    selectedBarWidthAnimator.start();
                }

                // Only reached when the animation was started without a tap, since a tap sets
                // hasSelection before calling startSelectionAnimation.
                if (!hasSelection) {
                    // Only emailText is animated; the update listener below copies each alpha
                    // value to statusText so both fade together.
                    ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(loginAccountViewHolder.emailText, "alpha", 0f, 1f);

                    fadeInAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Ending the fade also ends the selection animation, so later binds
                            // show the selected row statically.
                            isSelectionAnimating = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });

                    fadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            loginAccountViewHolder.statusText.setAlpha(value);
                        }
                    });

                    // With a 150 ms delay and 200 ms duration, the fade finishes at 350 ms, after
                    // the 200 ms bar animation.
                    fadeInAnimator
                            .setDuration(200)
                            .setStartDelay(150);
                    fadeInAnimator.start();
                } else {
                    // After a tap the row is shown at once in white at full alpha, while the bar
                    // still grows.
                    loginAccountViewHolder.emailText.setTextColorById(R.color.text_color_white);
                    loginAccountViewHolder.statusText.setTextColorById(R.color.text_color_white);

                    loginAccountViewHolder.emailText.setAlpha(1f);
                    loginAccountViewHolder.statusText.setAlpha(1f);
                }
            }

            // Checked after the animation block, so while the selection is cleared the bar stays
            // collapsed and the text invisible whatever the other flags say.
            if (isSelectionCleared) {
                selectedBarLp.width = 0;
                loginAccountViewHolder.selectedBar.setLayoutParams(selectedBarLp);

                loginAccountViewHolder.emailText.setAlpha(0f);
                loginAccountViewHolder.statusText.setAlpha(0f);
            }
        } else {
            // Sessions with a non-empty cookie set get the stronger email colour and the round
            // badge; sessions with null or empty cookies get the lighter colour and a plain badge
            // colour.
            if (loginAccount.getCookieSet() != null && !loginAccount.getCookieSet().isEmpty()) {
                loginAccountViewHolder.emailText.setTextColorById(primaryTextColor);
                loginAccountViewHolder.statusText.setTextColorById(secondaryTextColor);
                loginAccountViewHolder.statusBadge.setBackgroundResource(R.drawable.round_badge_bg);
            } else {
                loginAccountViewHolder.emailText.setTextColorById(secondaryTextColor);
                loginAccountViewHolder.statusText.setTextColorById(secondaryTextColor);
                loginAccountViewHolder.statusBadge.setBackgroundResource(R.color.login_account_status_badge_color);
            }

            loginAccountViewHolder.emailText.setAlpha(1f);
            loginAccountViewHolder.statusText.setAlpha(1f);

            // Unselected rows always get a zero-width bar, so the bar only shows on the current
            // session.
            selectedBarLp.width = 0;
            loginAccountViewHolder.selectedBar.setLayoutParams(selectedBarLp);
        }

        if (loginAccount.isShould_show_outofdate_tips()) {
            loginAccountViewHolder.tipView.setVisibility(View.VISIBLE);
        } else {
            loginAccountViewHolder.tipView.setVisibility(View.GONE);
        }

        // Listeners are set on every bind and look up the session at click time through the
        // holder's position.
        loginAccountViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSession selectedAccount = (UserSession) accounts.get(holder.getAdapterPosition());

                // Tapping the current session, or any row once a selection exists, does nothing
                // until resetSelectionState.
                if (selectedAccount.isCurrentSelected() || hasSelection) {
                    return;
                }

                // A visible tip is dismissed by the first tap or long press, the preference is
                // turned off and every session's tip flag is cleared so no row shows it on the
                // next bind.
                if (loginAccountViewHolder.tipView.getVisibility() == View.VISIBLE) {
                    loginAccountViewHolder.tipView.setVisibility(View.GONE);
                    SettingsPrefs.putBoolean("should_show_long_click_tips", false);
                    for (int i = 0; i < accounts.size(); i++) {
                        ((UserSession) accounts.get(i)).setShould_show_outofdate_tips(false);
                    }
                }

                // Every flag is cleared before the tapped session is set, so at most one session
                // is current after the tap.
                for (int i = 0; i < accounts.size(); i++) {
                    ((UserSession) accounts.get(i)).setCurrentSelected(false);
                }
                selectedAccount.setCurrentSelected(true);
                hasSelection = true;

                // The rebind happens before the listener runs, so the listener sees the new
                // selection already applied.
                startSelectionAnimation();
                if (listener != null) {
                    listener.onAccountSelected(selectedAccount);
                }
            }
        });

        // Long presses are accepted even while a selection exists; only the tip handling and the
        // cookie check apply.
        loginAccountViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (loginAccountViewHolder.tipView.getVisibility() == View.VISIBLE) {
                    loginAccountViewHolder.tipView.setVisibility(View.GONE);
                    SettingsPrefs.putBoolean("should_show_long_click_tips", false);

                    for (int i = 0; i < accounts.size(); i++) {
                        ((UserSession) accounts.get(i)).setShould_show_outofdate_tips(false);
                    }
                }

                UserSession selectedAccount = (UserSession) accounts.get(holder.getAdapterPosition());

                // Long click is only reported for accounts without stored cookies
                if (listener != null && (selectedAccount.getCookieSet() == null || selectedAccount.getCookieSet().isEmpty())) {
                    listener.onAccountLongClick(selectedAccount);
                }

                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
    }

    public void setOnLoginAccountItemListener(LoginAccountAdapter.OnLoginAccountItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_login_account, parent, false);
        return new LoginAccountViewHolder(view);
    }

    /**
     * Holds the row's views and sizes the two text views once at creation, since every holder is
     * built for one position.
     */
    static class LoginAccountViewHolder extends RecyclerView.ViewHolder {
        private final SkinCommonView itemContainer;
        private final View tipView;
        private final TTFTextView emailText;
        private final TTFTextView statusText;
        private final SkinCommonView selectedBar;
        private final RelativeLayout selectedBarContainer;
        private final RelativeLayout statusBadge;

        LoginAccountViewHolder(View v) {
            super(v);
            itemContainer = v.findViewById(R.id.root);
            tipView = v.findViewById(R.id.tv_tips);
            emailText = v.findViewById(R.id.tv_account_email);
            // The email text is fixed to 53/75 of the screen width, up to two lines with the
            // middle of a long address elided.
            ViewGroup.LayoutParams lp1 = emailText.getLayoutParams();
            lp1.width = (int)(DensityUtils.getScreenSize()[0] * 53d / 75d);
            emailText.setLayoutParams(lp1);
            emailText.setSingleLine(false);
            emailText.setMaxLines(2);
            emailText.setEllipsize(TextUtils.TruncateAt.MIDDLE);

            statusText = v.findViewById(R.id.tv_account_status);
            ViewGroup.LayoutParams lp = statusText.getLayoutParams();
            // The status text copies the email width so both lines align inside the selection bar.
            lp.width = lp1.width;
            statusText.setLayoutParams(lp);
            selectedBar = v.findViewById(R.id.selected_bar);
            selectedBarContainer = v.findViewById(R.id.selected_bar_container);
            statusBadge = v.findViewById(R.id.status_badge);
        }
    }

    public interface OnLoginAccountItemListener {
        void onAccountSelected(UserSession account);

        void onAccountLongClick(UserSession account);
    }

}
