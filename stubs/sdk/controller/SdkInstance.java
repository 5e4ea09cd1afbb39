// Stand-in for the evdedex messaging SDK's singleton under the name the chat files import here (no registry
// serves the SDK); sdk.SdkInstance does the work (getInstance() is its).
package controller;

public class SdkInstance extends sdk.SdkInstance {
    private SdkInstance() {}
}
