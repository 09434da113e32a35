// Stand-in for the Bukkit API.
package org.bukkit.util;

// What a ray hit; the plug-in only asks whether there is one
public class RayTraceResult {
}
