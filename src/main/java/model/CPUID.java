package model;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The processor's feature flags, read from the "flags" line of /proc/cpuinfo as Linux publishes
 * them for x86 processors. The system property "cpuinfo", when set, names the file to read
 * instead.
 */
public class CPUID
{
	private static Set<String> flags = new HashSet<String>();

	/**
	 * Reads the flags again; false when no flags line can be read, and every feature then reads
	 * as absent.
	 */
	public static boolean load()
	{
		// A new set on each call, so flags from an earlier load do not linger when this read fails
		// or finds no flags line.
		flags = new HashSet<String>();
		try (BufferedReader br = new BufferedReader(new FileReader(System.getProperty("cpuinfo", "/proc/cpuinfo"))))
		{
			for (String line = br.readLine(); line != null; line = br.readLine())
			{
				if (line.startsWith("flags") && line.contains(":"))
				{
					// Only the first flags line counts. Example: "flags : fpu sse2 pni" gives
					// {fpu, sse2, pni}, and sse3() is then true.
					flags.addAll(Arrays.asList(line.substring(line.indexOf(':') + 1).trim().split("\\s+")));
					return true;
				}
			}
		}
		catch (IOException e)
		{
			// No readable file: the same as a file without a flags line.
		}
		return false;
	}

	public static boolean mmx() { return flags.contains("mmx"); }
	public static boolean sse() { return flags.contains("sse"); }
	public static boolean sse2() { return flags.contains("sse2"); }
	// Linux names SSE3 "pni" (Prescott New Instructions).
	public static boolean sse3() { return flags.contains("pni"); }
	public static boolean ssse3() { return flags.contains("ssse3"); }
	public static boolean sse4_1() { return flags.contains("sse4_1"); }
	public static boolean sse4_2() { return flags.contains("sse4_2"); }
	public static boolean aes() { return flags.contains("aes"); }
	public static boolean avx() { return flags.contains("avx"); }
	/**
	 * The flag read is "f16c", not the method's name.
	 */
	public static boolean fp16c() { return flags.contains("f16c"); }
	public static boolean fsgsbase() { return flags.contains("fsgsbase"); }
	public static boolean rdrand() { return flags.contains("rdrand"); }
	public static boolean avx2() { return flags.contains("avx2"); }
	public static boolean fma() { return flags.contains("fma"); }
}
