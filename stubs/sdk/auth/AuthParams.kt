// Stand-in for the evdedex messaging SDK's authentication parameters (no registry serves the SDK).
package auth

class AuthParams(val type: AuthType2)
