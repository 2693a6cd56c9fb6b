/*
 * Acts as a minimal uni-app host around one activity. On construction it reads the plugin list
 * from the assets, creates each module class that is on the classpath and wires it to one shared
 * UniSDKInstance. Component classes are only recorded by name. call and createComponent then reach
 * modules and components by reflection, as a page would. Every callback and event line lands in
 * received in arrival order, and tests assert on that list.
 */
package com.mivevio.anchor.start

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import io.dcloud.feature.uniapp.UniSDKInstance
import io.dcloud.feature.uniapp.annotation.UniJSMethod
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import io.dcloud.feature.uniapp.common.UniDestroyableModule
import io.dcloud.feature.uniapp.common.UniModule
import io.dcloud.feature.uniapp.ui.action.AbsComponentData
import io.dcloud.feature.uniapp.ui.component.AbsVContainer
import io.dcloud.feature.uniapp.ui.component.UniComponent
import io.dcloud.feature.uniapp.ui.component.UniComponentProp
import java.lang.reflect.Method

/**
 * The uni-app host's part, and no more: it reads assets/dcloud_uniplugins.json, creates the modules
 * and components registered there in the page's activity, and calls them as a uni-app page would.
 * What callbacks and events receive is printed and kept in [received].
 */
class UniHost(val activity: FragmentActivity) {

    val instance = UniSDKInstance(activity)
    val received = mutableListOf<String>()
    val modules = linkedMapOf<String, UniModule>()
    val components = linkedMapOf<String, UniComponent<*>>()
    private val componentClasses = linkedMapOf<String, String>()

    init {
        // A null ref marks an event sent to the whole instance rather than to one component.
        instance.eventListener = com.taobao.weex.WXSDKInstance.EventListener { ref, type, params ->
            report(if (ref == null) "global event $type: $params" else "event $type: $params")
        }
        val json = activity.assets.open("dcloud_uniplugins.json").bufferedReader().use { it.readText() }
        // Each nativePlugins entry carries its own plugins array, and flatMap joins them. Names
        // from all entries share one map, so a later duplicate name replaces an earlier one.
        val plugins = com.alibaba.fastjson.JSON.parseObject(json).getJSONArray("nativePlugins")
            .flatMap { (it as com.alibaba.fastjson.JSONObject).getJSONArray("plugins") }
            .map { it as com.alibaba.fastjson.JSONObject }
        for (plugin in plugins) {
            val name = plugin.getString("name")
            val className = plugin.getString("class")
            if (plugin.getString("type") == "component") {
                componentClasses[name] = className
                continue
            }
            // Only a missing class is skipped. A class with no no-argument constructor, or one
            // that is not a UniModule, still throws and stops the host.
            val module = try {
                Class.forName(className).getConstructor().newInstance() as UniModule
            } catch (e: ClassNotFoundException) {
                println("module $name: $className is not in the build")
                continue
            }
            // Both fields point at the same instance, so module code that reads either one reaches
            // this host's event listener.
            module.mUniSDKInstance = instance
            module.mWXSDKInstance = instance
            modules[name] = module
        }
    }

    val callback = object : UniJSCallback {
        override fun invoke(data: Any?) = report("callback: $data")
        override fun invokeAndKeepAlive(data: Any?) = report("callback (kept): $data")
    }

    private fun report(line: String) {
        println(line)
        received.add(line)
    }

    /** Calls "Module.method" (or just "method") with [json] as its options. */
    fun call(name: String, json: String = "{}"): Any? {
        // With an empty fallback, a name without a dot searches every module. "getData" gives
        // module "" and method "getData", while "A.getData" gives "A" and "getData".
        val moduleName = name.substringBefore('.', "")
        val methodName = name.substringAfter('.')
        for ((key, module) in modules) {
            if (moduleName.isNotEmpty() && key != moduleName) continue
            // The first public method with that name and the annotation is the one used; other
            // overloads are not tried.
            val method = module.javaClass.methods.firstOrNull {
                it.name == methodName && it.isAnnotationPresent(UniJSMethod::class.java)
            } ?: continue
            return method.invoke(module, *arguments(method, json))
        }
        throw IllegalArgumentException("no module method $name")
    }

    /**
     * Each parameter is filled by its type: the shared callback, a fresh fastjson or org.json
     * object parsed from the same text, or the raw text for any other type.
     */
    private fun arguments(method: Method, json: String): Array<Any?> = method.parameterTypes.map {
        when (it) {
            UniJSCallback::class.java -> callback
            com.alibaba.fastjson.JSONObject::class.java -> com.alibaba.fastjson.JSON.parseObject(json)
            org.json.JSONObject::class.java -> org.json.JSONObject(json)
            else -> json
        }
    }.toTypedArray()

    /** The page goes: the host destroys its destroyable modules. */
    fun destroy() = modules.values.filterIsInstance<UniDestroyableModule>().forEach { it.destroy() }

    /** Creates the component registered as [name], shows its view in the page and sets its attributes. */
    fun createComponent(name: String, attributes: String): UniComponent<*> {
        // The constructor must take the instance, a container and component data, and empty ones
        // are passed.
        val type = Class.forName(componentClasses[name] ?: throw IllegalArgumentException("no component $name"))
        val component = type.getConstructor(UniSDKInstance::class.java, AbsVContainer::class.java, AbsComponentData::class.java)
            .newInstance(instance, AbsVContainer(), AbsComponentData()) as UniComponent<*>
        val view = component.createView()
        // The content is cleared first, so only the latest component is on the page.
        activity.findViewById<ViewGroup>(android.R.id.content)!!.apply { removeAllViews(); addView(view) }
        for (setter in type.methods.filter { it.isAnnotationPresent(UniComponentProp::class.java) }) {
            // Each annotated setter receives the whole attribute text, or all of it parsed as one
            // JSON object, not just its own attribute.
            val value: Any = if (setter.parameterTypes[0] == String::class.java) attributes
            else com.alibaba.fastjson.JSON.parseObject(attributes)
            setter.invoke(component, value)
        }
        // Resume comes after every prop is set, so the component starts with its attributes in
        // place.
        component.onActivityResume()
        components[name] = component
        return component
    }
}
