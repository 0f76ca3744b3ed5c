/*
 * Stand-in for the monitoring agent's marker annotation, which is not served here.
 */
package com.newrelic.agent.android.instrumentation;

public @interface Instrumented {
}
