// Stand-in for the physical side (net.neoforged.api.distmarker.Dist of NeoForge 21.1): the side.
package net.neoforged.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
