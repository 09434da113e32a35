// Stand-in for the Bukkit API.
package org.bukkit.util;

// Changes itself in place and returns itself, as Bukkit's does
public class Vector {

	double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Vector add(Vector vector) {
		x += vector.x;
		y += vector.y;
		z += vector.z;
		return this;
	}

	public Vector subtract(Vector vector) {
		return add(vector.clone().multiply(-1));
	}

	public Vector multiply(double factor) {
		x *= factor;
		y *= factor;
		z *= factor;
		return this;
	}

	public double dot(Vector vector) {
		return x * vector.x + y * vector.y + z * vector.z;
	}

	public double length() {
		return Math.sqrt(dot(this));
	}

	public Vector normalize() {
		return multiply(1 / length());
	}

	public Vector clone() {
		return new Vector(x, y, z);
	}

	/**
	 * Bukkit prints plain x,y,z, while this rounds each part to three decimals in brackets.
	 */
	public String toString() {
		return String.format("(%.3f, %.3f, %.3f)", x, y, z);
	}
}
