/*
 * Four connection states; ProfileRegistry.state starts at OFF.
 */
package app.acl;

public enum ConnectionState {
    ON, OFF, CONNECTING, FILED
}
