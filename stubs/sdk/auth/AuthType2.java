// Stand-in for the evdedex messaging SDK's authentication type (no registry serves the SDK).
package auth;

/** AUTH: the host app hands over a code or JWT; UN_AUTH: the consumer stays anonymous. */
public enum AuthType2 {
    AUTH,
    UN_AUTH
}
