package app.carousel

import android.os.Build
import java.util.concurrent.Callable

open class Value {
    companion object {
        /**
         * One shared instance, returned wherever a result is missing or not a Value.
         */
        @JvmField val NIL = Value()
    }
}

class NumberValue(@JvmField val value: Double) : Value()

class TableValue : Value() {
    @JvmField val entries = LinkedHashMap<Any, Value>()
}

abstract class FunctionValue : Value() {
    abstract fun call(environment: Environment, args: List<Any?>): Value
}

class ModuleRegistry(capacity: Int) {
    @JvmField val modules: MutableMap<String, Callable<*>> = HashMap(capacity)
}

/** `require(name)`: the module registered under a name, loaded once per environment. */
class RequireFunction(private val registry: ModuleRegistry) : FunctionValue() {
    override fun call(environment: Environment, args: List<Any?>): Value {
        // A missing or non-string name, an unregistered module and a loader result that is not a
        // Value all give NIL.
        val name = args.firstOrNull() as? String ?: return NIL
        // A non-null binding in this scope or any parent is reused instead of loading again; a
        // non-Value binding gives NIL.
        environment.lookup(name)?.let { return it as? Value ?: NIL }
        val module = registry.modules[name]?.call() as? Value ?: return NIL
        // Bound in the scope passed in, so parent scopes do not see it.
        environment.define(name, module)
        return module
    }
}

object PlatformModule {
    @JvmField val LOADER = Callable<Value> {
        TableValue().apply { entries["sdk"] = NumberValue(Build.VERSION.SDK_INT.toDouble()) }
    }
}

class Environment(private val parent: Environment?, @JvmField val interpreter: Interpreter) {
    private val names = HashMap<String, Any?>()

    fun newScope() = Environment(this, interpreter)

    fun define(name: String, value: Any?) {
        names[name] = value
    }

    /**
     * containsKey lets a name bound to null here hide a parent's binding.
     */
    fun lookup(name: String): Any? = if (names.containsKey(name)) names[name] else parent?.lookup(name)
}

/** Resolves functions (called) and tables (entry by entry) up to [maxDepth] levels. */
class Interpreter(private val maxDepth: Int) {
    fun resolve(environment: Environment, value: Value): Value = resolve(environment, value, 0)

    private fun resolve(environment: Environment, value: Value, depth: Int): Value = when {
        // Past the limit a value is returned as is; with maxDepth 1, a function's result and a
        // table's entries stay unresolved.
        depth >= maxDepth -> value
        value is FunctionValue -> resolve(environment, value.call(environment, emptyList()), depth + 1)
        // Builds a new table in the same key order; the source table is left unchanged.
        value is TableValue -> TableValue().also { t -> value.entries.forEach { (k, v) -> t.entries[k] = resolve(environment, v, depth + 1) } }
        else -> value
    }
}

/** Turns a node tree into tables of its children (1-based keys). */
object Evaluator {
    @JvmField var attached: Environment? = null

    @JvmStatic
    fun fromNode(node: Node?): Value {
        val table = TableValue()
        // Keys are 1.0, 2.0 and so on as doubles; a null or non-group node gives an empty table.
        if (node is NodeGroup) for (i in 0 until node.childCount) table.entries[(i + 1).toDouble()] = fromNode(node.children[i])
        return table
    }

    @JvmStatic
    fun attach(environment: Environment) {
        attached = environment
    }
}
