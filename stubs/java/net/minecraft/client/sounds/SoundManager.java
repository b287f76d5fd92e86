// Stand-in for SoundManager (net.minecraft.client.sounds.SoundManager of Minecraft 1.21.1): records played sounds.
package net.minecraft.client.sounds;

import java.util.*;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
	public final List<SimpleSoundInstance> played = new ArrayList<>();
	public void play(SimpleSoundInstance sound) { played.add(sound); }
}
