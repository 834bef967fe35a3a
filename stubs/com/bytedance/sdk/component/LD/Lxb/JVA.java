// Stands in for com.bytedance.sdk.component.LD.Lxb.JVA of the Pangle (ByteDance) ads SDK, which is not
// served: a named network client configuration with connect, read and write timeouts, made by its
// builder JVA.Lxb (used by app.config.AppConfig). Names are the SDK's own.
package com.bytedance.sdk.component.LD.Lxb;

import java.util.concurrent.TimeUnit;

public class JVA {
    final String name;
    final long connectTimeoutMs;
    final long readTimeoutMs;
    final long writeTimeoutMs;

    JVA(Lxb builder) {
        name = builder.name;
        connectTimeoutMs = builder.connectTimeoutMs;
        readTimeoutMs = builder.readTimeoutMs;
        writeTimeoutMs = builder.writeTimeoutMs;
    }

    /** The builder. */
    public static class Lxb {
        final String name;
        long connectTimeoutMs;
        long readTimeoutMs;
        long writeTimeoutMs;

        public Lxb(String name) {
            this.name = name;
        }

        /** Connect timeout. */
        public Lxb Lxb(long timeout, TimeUnit unit) {
            connectTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        /** Read timeout. */
        public Lxb LD(long timeout, TimeUnit unit) {
            readTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        /** Write timeout. */
        public Lxb lk(long timeout, TimeUnit unit) {
            writeTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        /** Builds the configuration. */
        public JVA Lxb() {
            return new JVA(this);
        }
    }
}
