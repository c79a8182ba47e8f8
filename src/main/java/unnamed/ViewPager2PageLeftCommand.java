package unnamed;

import android.view.View;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.viewpager2.widget.ViewPager2;

/**
 * ViewPager2's accessibility "page left" command: scrolls the pager one page back. Copied from
 * androidx internals; calls the pager's public isUserInputEnabled and setCurrentItem.
 * Moved out of ListenerDispatcher with its lines; stays out of the build.
 */
public final class ViewPager2PageLeftCommand implements AccessibilityViewCommand {
    public final int type;
    public Object target;

    public ViewPager2PageLeftCommand(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        return c(view);
    }

    public final boolean c(View view) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        AlarmSettingsRepository alarmSettingsRepository = (AlarmSettingsRepository) this.target;
        // The index comes from the view passed in, but the scroll goes to the repository's pager.
        // On the first page this is -1.
        int previousItem = viewPager2.getCurrentItem() - 1;
        ViewPager2 pager = (ViewPager2) alarmSettingsRepository.viewPager;
        if (pager.isUserInputEnabled()) {
            pager.setCurrentItem(previousItem, true);
        }
        // Reports the action as handled even when no scroll happened.
        return true;
    }
}
