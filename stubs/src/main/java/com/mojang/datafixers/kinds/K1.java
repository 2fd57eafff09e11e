// Stand-in for DataFixerUpper: marker for a type constructor of one argument.
package com.mojang.datafixers.kinds;

public interface K1 {
}
