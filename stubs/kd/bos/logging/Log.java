// Stand-in for the kd.bos platform.
package kd.bos.logging;

public interface Log {
}
