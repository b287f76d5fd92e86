// Stand-in for sound categories (net.minecraft.sounds.SoundSource of Minecraft 1.21.1): the mixer channels.
package net.minecraft.sounds;

public enum SoundSource { MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE }
