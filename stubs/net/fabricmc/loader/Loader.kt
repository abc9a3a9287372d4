// Stand-in for Fabric Loader: the mod's entrypoints from fabric.mod.json on the classpath, and, run
// at build time on the compiled classes, the merge of each mixin that it names into its target.
package net.fabricmc.loader

import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.Opcodes
import org.objectweb.asm.Type
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.SimpleRemapper
import org.objectweb.asm.tree.ClassNode
import org.objectweb.asm.tree.InsnList

object Loader {
    private fun json(text: String) = Json.parseToJsonElement(text).jsonObject

    private val mod by lazy { json(javaClass.classLoader.getResource("fabric.mod.json")!!.readText()) }

    // An entry is a class name or {"adapter": "kotlin", "value": ...}; a Kotlin object gives its INSTANCE.
    @Suppress("UNCHECKED_CAST")
    fun <T> entrypoints(key: String): List<T> = mod["entrypoints"]!!.jsonObject[key]?.jsonArray.orEmpty().map {
        val type = Class.forName(((it as? JsonObject)?.get("value") ?: it).jsonPrimitive.content)
        (type.declaredFields.find { f -> f.name == "INSTANCE" }?.get(null) ?: type.getConstructor().newInstance()) as T
    }

    // Merges the mixins of each config in fabric.mod.json into the classes in args[0].
    @JvmStatic
    fun main(args: Array<String>) {
        val classes = File(args[0])
        for (config in json(File(classes, "fabric.mod.json").readText())["mixins"]?.jsonArray.orEmpty()) {
            val mixins = json(File(classes, config.jsonPrimitive.content).readText())
            val pkg = mixins["package"]!!.jsonPrimitive.content
            for (name in listOf("mixins", "client").flatMap { mixins[it]?.jsonArray.orEmpty() }) {
                merge(classes, "$pkg.${name.jsonPrimitive.content}".replace('.', '/'))
            }
        }
    }

    private fun merge(classes: File, mixinName: String) {
        val mixin = ClassNode().also { ClassReader(File(classes, "$mixinName.class").readBytes()).accept(it, 0) }
        val annotation = mixin.invisibleAnnotations.first { it.desc == "Lorg/spongepowered/asm/mixin/Mixin;" }
        val targetName = (annotation.values[1] as List<*>).filterIsInstance<Type>().first().internalName
        val targetFile = File(classes, "$targetName.class")
        val target = ClassNode().also { ClassReader(targetFile.readBytes()).accept(it, 0) }
        // Already merged by an earlier build.
        if (target.interfaces.containsAll(mixin.interfaces)) return

        // The mixin again, with its own name read as the target's.
        val renamed = ClassNode().also { mixin.accept(ClassRemapper(it, SimpleRemapper(mixinName, targetName))) }
        target.interfaces.addAll(renamed.interfaces)
        target.fields.addAll(renamed.fields)
        target.methods.addAll(renamed.methods.filter { it.name != "<init>" })
        // The field initializers: what the mixin's constructor does after its super() call.
        val initializers = renamed.methods.first { it.name == "<init>" }.instructions.toList()
            .dropWhile { it.opcode != Opcodes.INVOKESPECIAL }.drop(1)
            .filter { it.opcode >= 0 && it.opcode != Opcodes.RETURN }
        for (constructor in target.methods.filter { it.name == "<init>" }) {
            for (ret in constructor.instructions.filter { it.opcode == Opcodes.RETURN }) {
                constructor.instructions.insertBefore(ret, InsnList().apply { initializers.forEach { add(it.clone(emptyMap())) } })
            }
        }
        val writer = ClassWriter(ClassWriter.COMPUTE_MAXS)
        target.accept(writer)
        targetFile.writeBytes(writer.toByteArray())
    }
}
