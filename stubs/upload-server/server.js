// Stand-in for the capture upload server that SenDectApi calls, which can't be had here: health and session upload, sessions kept in memory.
// Start: node stubs/upload-server/server.js [port]   (or PORT=…; default 3010). Listens on 127.0.0.1 only.
'use strict';
const http = require('http');

const sessions = [];

function reply(res, status, body) {
  res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8' });
  res.end(JSON.stringify(body));
}

function upload(request) {
  const session = request && request.session;
  if (!session || !session.device_id || !session.started_at) return { error: 'session with device_id and started_at required' };
  const labels = Array.isArray(request.labels) ? request.labels : [];
  if (labels.length === 0) return { error: 'labels required' };
  const gps = Array.isArray(request.gps_samples) ? request.gps_samples : [];
  const imu = labels.reduce((n, label) => n + (Array.isArray(label.imu_samples) ? label.imu_samples.length : 0), 0);
  sessions.push({ session, gps, labels, receivedAt: new Date().toISOString() });
  return { data: { session_id: sessions.length, gps_inserted: gps.length, imu_inserted: imu } };
}

const server = http.createServer((req, res) => {
  const path = req.url.split('?')[0];
  if (req.method === 'GET' && path === '/api/health') {
    return reply(res, 200, { ok: true, db: `memory · ${sessions.length} sessions` });
  }
  if (req.method === 'POST' && path === '/api/sessions') {
    const chunks = [];
    req.on('data', (c) => chunks.push(c));
    req.on('end', () => {
      let body;
      try {
        body = JSON.parse(Buffer.concat(chunks).toString('utf8'));
      } catch (e) {
        return reply(res, 400, { error: 'invalid JSON' });
      }
      reply(res, 200, upload(body));
    });
    return;
  }
  reply(res, 404, { error: 'not found' });
});

const port = Number(process.argv[2] || process.env.PORT || 3010);
server.listen(port, '127.0.0.1', () => console.log(`upload server on http://127.0.0.1:${port}`));
