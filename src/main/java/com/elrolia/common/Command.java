/*
 * Holds one player action, either built from live game objects before sending or parsed back from
 * the fixed-position ASCII digits of a received node. Equality with an Integer and the hash both
 * rest on gameTime, so a command can be looked up by a game time alone.
 */
package com.elrolia.common;

import com.elrolia.game.actors.area.AreaGroup;
import com.elrolia.game.gameobjects.skills.Skill;
import com.elrolia.game.gameobjects.towers.Tower;
import com.elrolia.game.gameobjects.units.Unit;

/**
 * A player's action sent to the opponent; the wire layout is in NetworkMessageHelper.
 */
public class Command {
    public Enums.CommandType commandType = Enums.CommandType.None;
    public Enums.ObjectType objectType = Enums.ObjectType.None;
    public Enums.MessageType messageType;
    public int objectId, execTick, gameTime, receiveTick;
    public Unit unitObject;
    public Tower towerObject;
    public Skill skillObject;
    public AreaGroup areaGroupObject;

    public Command(Enums.CommandType commandType, Unit unit, Tower tower, Skill skill, AreaGroup areaGroup) {
        this.commandType = commandType;
        unitObject = unit;
        towerObject = tower;
        skillObject = skill;
        areaGroupObject = areaGroup;
        // the opponent rebuilds the command from these
        if (unit != null) {
            objectType = unit.getType();
            objectId = unit.id;
        } else if (tower != null) {
            objectType = tower.getType();
            objectId = areaGroup.getId();
        } else if (skill != null) {
            objectType = skill.getType();
        }
    }

    /**
     * Parses one node of a batch of commands.
     */
    public Command(String s) {
        this(s.getBytes());
    }

    public Command(byte[] b) {
        // Byte 0, the message kind, is skipped. For example, node 4102005000012000000451000000
        // gives command ordinal 1, object ordinal 2, id 5, exec tick 12, game time 45 and message
        // ordinal 1. A digit past an enum's last ordinal throws ArrayIndexOutOfBoundsException.
        commandType = Enums.CommandType.values()[NetworkMessageHelper.getByteToIntFAST(1, 1, b)];
        objectType = Enums.ObjectType.values()[NetworkMessageHelper.getByteToIntFAST(2, 3, b)];
        objectId = NetworkMessageHelper.getByteToIntFAST(4, 6, b);
        execTick = NetworkMessageHelper.getByteToIntFAST(7, 12, b);
        gameTime = NetworkMessageHelper.getByteToIntFAST(13, 20, b);
        messageType = Enums.MessageType.values()[NetworkMessageHelper.getByteToIntFAST(21, 21, b)];
    }

    /**
     * NetworkManager compares a command with the gameTime read from a message.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Integer)
            return gameTime == (Integer) o;
        // Any other argument, another Command included, falls back to identity.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Equal commands are the same object, so they always share a gameTime and the hash stays
        // consistent with equals.
        return gameTime;
    }
}
