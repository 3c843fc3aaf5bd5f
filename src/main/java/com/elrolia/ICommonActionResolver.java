package com.elrolia;

import com.elrolia.common.Enums;

/**
 * What the game asks of its platform: Play Games, ads, network and toasts.
 */
public interface ICommonActionResolver {
    void loadAds();

    void showAds(boolean show);

    long getPlayerScore();

    boolean submitPlayerScore(long score);

    void unlockAchievement(String id);

    void showLeaderboards();

    void showAchievements();

    void setObserver(IObserver o);

    boolean isPendingSignIn();

    void signIn();

    void signOut();

    void rateGame();

    boolean isConnectedToNet();

    void showToast(String s);

    ConnectionManager getConnectionInstance(Enums.ConnectionType t);
}
