/*
 * Holds separate observer lists for gold, power and score, and calls update() on each observer of
 * one list when that list's notify method runs; no method removes an observer.
 */
package com.elrolia;

import java.util.ArrayList;

/**
 * Keeps the observers of a player's gold, power and score and notifies them on change.
 */
public abstract class IObservable {

    private final ArrayList<IObserver> goldObservers = new ArrayList<IObserver>();
    private final ArrayList<IObserver> powerObservers = new ArrayList<IObserver>();
    private final ArrayList<IObserver> scoreObservers = new ArrayList<IObserver>();

    public void addGoldObserver(IObserver o) {
        goldObservers.add(o);
    }

    public void addPowerObserver(IObserver o) {
        powerObservers.add(o);
    }

    public void addScoreObserver(IObserver o) {
        scoreObservers.add(o);
    }

    public void notifyGoldObservers() {
        notifyObservers(goldObservers);
    }

    public void notifyPowerObservers() {
        notifyObservers(powerObservers);
    }

    public void notifyScoreObservers() {
        notifyObservers(scoreObservers);
    }

    /**
     * Updates run in the order the observers were added, and an observer added twice is updated
     * twice.
     */
    private void notifyObservers(ArrayList<IObserver> observers) {
        for (IObserver o : observers) {
            o.update();
        }
    }
}
