/*
 * Tab entry for FlycoTabLayout: its CustomTabEntity methods return the title and the two icon
 * resource ids stored by whichever constructor was used.
 */
package com.welberix.youyipai.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 描述:Tab实体
 */
public class TabEntity implements CustomTabEntity {

    public String title;
    public String subtitle;
    public int selectedIcon;
    public int unselectedIcon;

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    /**
     * unselectedIcon stays 0, so getTabUnselectedIcon returns 0 for this tab.
     */
    public TabEntity(String title, int selectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
    }

    /**
     * Both icons stay 0. The subtitle is stored, but none of the interface methods return it.
     */
    public TabEntity(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Title only, so both icon getters return 0.
     */
    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
