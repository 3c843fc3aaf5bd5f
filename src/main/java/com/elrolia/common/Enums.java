/*
 * Groups the enumerations that game state, game objects, bots, commands, networking, effects,
 * skills and achievements share, as nested types of one holder class.
 */
package com.elrolia.common;

/**
 * Every enumeration the game shares between its parts.
 */
public class Enums {

    public enum GameState {
        None, Starting, Started, Paused, EndedWin, EndedLost
    }

    public enum GameType {
        Single, Multi, HowTo
    }

    public enum ObjectType {
        None,
        /**
         * Towers come in threes: a base type TowerN and two variants, TowerN_1 and TowerN_2.
         */
        Tower1, Tower1_1, Tower1_2, Tower2, Tower2_1, Tower2_2, Tower3, Tower3_1, Tower3_2,
        Unit1, Unit2, Unit3, Unit4, Unit5, Unit6, Unit7, Unit8, Unit9, Unit10, Unit11,
        Skill1, Skill2
    }

    public enum BotAction {
        SendUnit, BuildTower, UpgradeTower
    }

    public enum BotStrength {
        /**
         * Configuration.botStrength starts at Easy.
         */
        Easy, Medium, Hard, Unfair, Debug
    }

    public enum CallbackType {
        None, ShowLeaderboards, ShowAchievements, MultiplayerScreen
    }

    public enum CommandType {
        None, UnitAdd, UnitUpgrade, TowerAdd, TowerUpgrade, TowerSell, SkillUse
    }

    public enum ConnectionState {
        None, Initializing, WaitingForOpponent, OpponentFound
    }

    public enum ConnectionType {
        /**
         * Passed to ICommonActionResolver.getConnectionInstance; Online is its only value.
         */
        Online
    }

    public enum Effect {
        NoEffect, Fire, Slow, Stun
    }

    // The ordinal is the first ASCII digit of a network message (OnlineConnectionManager.onRealTimeMessageReceived)
    public enum MessageType {
        /**
         * Because the ordinal is sent as a single digit, the ten constants use 0 to 9; adding or
         * reordering constants changes which digit each message type is sent as.
         */
        Ping, Pong, PlayerInfo, Ready, Command, GameEnded, Ack, EndedWin, EndedLost, TimeSync
    }

    public enum NotificationType {
        UnitDied, NotEnoughGold, NotEnoughPower
    }

    public enum SkillType {
        SwiftTowers, SwiftUnits
    }

    public enum AchievementType {
        KillStreak, TotalTime
    }
}
