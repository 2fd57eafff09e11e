// Stand-in for DataFixerUpper: a data fixer type (only named: BlockEntityType.Builder.build takes one, callers pass null).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
