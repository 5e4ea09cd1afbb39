// Stand-in for the evdedex structured-content SDK's settings (no registry serves the SDK): the renderer here takes none.
package app.structuredcontent.config

class ContentConfig
