package app.net

import app.model.NamedEntry
import app.util.closeQuietly

class IdleConnectionCleaner(
    private val pool: ConnectionPool,
    name: String
) : NamedEntry(name, isDaemon = true) {

    /**
     * Returns nanoseconds until the next run. It returns 0 to run again at once and -1 when the
     * pool holds no connections.
     */
    override fun computeExpiry(): Long {
        // Prune and close idle connections. Compute how long to wait before the next cleanup. //
        val start = System.nanoTime()
        var longestIdleDurationNs = Long.MIN_VALUE
        var longestIdleConnection: RealConnection? = null
        var inUseConnectionCount = 0
        var idleConnectionCount = 0
        for (connection in pool.connections) {
            synchronized(connection) {
                // If the connection is in use, keep searching. //
                if (pool.pruneAndGetAllocationCount(connection, start) > 0) {
                    inUseConnectionCount++
                } else {
                    idleConnectionCount++

                    // Remember the connection that has been idle the longest. //
                    val idleDurationNs = start - connection.idleAtNanos
                    if (idleDurationNs > longestIdleDurationNs) {
                        longestIdleDurationNs = idleDurationNs
                        longestIdleConnection = connection
                    }
                }
            }
        }

        var sleepAt = pool.keepAliveDurationNs
        if (longestIdleDurationNs >= sleepAt
            || idleConnectionCount > pool.maxIdleConnections) {
            val target = longestIdleConnection!!
            synchronized(target) {
                // We've chosen a connection to evict. Confirm it's still okay to be evicted. //
                if (target.allocations.isNotEmpty())
                    return 0

                // The sum equals start only if idleAtNanos is unchanged since the scan. A
                // connection reused in between is kept, and the scan reruns at once.
                if (target.idleAtNanos + longestIdleDurationNs != start)
                    return 0

                target.noNewExchanges = true
                pool.connections.remove(target)
            }
            // Closed after leaving the lock, once the connection is already out of the pool.
            target.socket()!!.closeQuietly()

            if (pool.connections.isEmpty()) 
                pool.cleanupQueue.trigger()
            return 0
        }

        if (idleConnectionCount > 0) {
            // A connection will be ready to evict soon. //
            sleepAt = pool.keepAliveDurationNs - longestIdleDurationNs
            return sleepAt
        }

        if (inUseConnectionCount > 0) {
            // All connections are in use. It'll be at least the keep alive duration 'til we run again. //
            return sleepAt
        }

        // No connections, idle or in use. //
        return -1
    }

}
