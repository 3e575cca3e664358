/* disk I/O layer (node) */
