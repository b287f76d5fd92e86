// Stand-in for one resource file (net.minecraft.server.packs.resources.Resource of Minecraft 1.21.1): a classpath file.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;

public class Resource {
	private final Path path;

	Resource(Path path) { this.path = path; }

	public BufferedReader openAsReader() throws IOException { return Files.newBufferedReader(path, StandardCharsets.UTF_8); }
	@Override public String toString() { return path.toUri().toString(); }
}
