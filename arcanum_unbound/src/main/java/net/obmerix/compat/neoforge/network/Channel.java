/*
 * Holder for version tests: exact(n) builds a test that accepts only the value n, so exact(3)
 * rejects 2 and 4.
 */
package net.obmerix.compat.neoforge.network;

import java.util.function.IntPredicate;

public final class Channel {

    private Channel() {
    }

    public static final class VersionTest {
        private final IntPredicate predicate;

        private VersionTest(IntPredicate predicate) {
            this.predicate = predicate;
        }

        public static VersionTest exact(int protocolVersion) {
            return new VersionTest(value -> value == protocolVersion);
        }

        boolean test(int value) {
            return predicate.test(value);
        }
    }
}
