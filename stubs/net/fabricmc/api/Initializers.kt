// Stand-in for Fabric Loader's entrypoint types: the main and client initializers of a mod.
package net.fabricmc.api

interface ModInitializer {
    fun onInitialize()
}

interface ClientModInitializer {
    fun onInitializeClient()
}
